/*
 * Touch handler for the floating tool button of a ContentShowView: it lets the user drag the
 * button vertically and treats a tap as back. It keeps its state on the view: the last raw Y
 * position, whether a drag may move the button, and whether a move happened. A touch that ends
 * without movement steps back in history, or finishes the activity when only one history entry
 * remains.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3316484.view.ContentShowView;

public final class DragTouchListener implements View.OnTouchListener  {

	private ContentShowView contentView;
	
	public DragTouchListener(ContentShowView contentShowView) {
		this.contentView=contentShowView;
	}
	
	// drags the tool button vertically within the screen; a tap without dragging goes back
	@Override
	public final boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
            	// Raw screen Y is used, since view-relative Y would shift as the button itself
            	// moves.
            	contentView.webviewtool_y = (int) event.getRawY();
            	contentView.canscroll = true;
            	contentView.change = false;
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                int deltaY = (int) event.getRawY() - contentView.webviewtool_y;
                int left = view.getLeft();
                int menuLeft = contentView.menu.getLeft();
                int top = view.getTop() + deltaY;
                int right = view.getRight();
                int menuRight = contentView.menu.getRight();
                int bottom = view.getBottom() + deltaY;
                if (contentView.canscroll)
                {
                    // Moves of 5 pixels or less are ignored, so small jitter during a tap does not
                    // count as a drag and the tap still goes back.
                    if (Math.abs(top - view.getTop()) > 5 || Math.abs(bottom - view.getBottom()) > 5)
                    {
                        // Clamping keeps the button's height. Example: with height 80,
                        // screenHeight 1000 and a computed bottom of 1030, bottom becomes 1000 and
                        // top 920.
                        if (top < 0)
                        {
                            top = 0;
                            bottom = top + view.getHeight();
                        }
                        if (bottom > contentView.screenHeight)
                        {
                        	bottom = contentView.screenHeight;
                        	top = bottom - view.getHeight();
                        }
                    
                        // The menu follows vertically.
                        view.layout(left, top, right, bottom);
                        contentView.menu.layout(menuLeft, top, menuRight, bottom);

                        // The reference Y changes only after a move is applied, so small deltas
                        // add up until they pass the threshold.
                        contentView.webviewtool_y = (int) event.getRawY();
                        contentView.change = true;
                    }

                }
                break;
            }
            case MotionEvent.ACTION_UP:
            {
            	if (!contentView.change)
                {
                	if (contentView.historyback.size() > 1)
                    {
						contentView.back();
                    }
                    else
                    {
                    	contentView.context.finish();
                    }
                }
            	contentView.canscroll = false;
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's other touch handling still
        // runs.
        return false;
    }

}
