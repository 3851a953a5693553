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
            	// Raw Y is screen-relative, so the reference holds while the view moves under the
            	// finger.
            	contentView.webviewtool_y = (int) event.getRawY();
            	contentView.canscroll = true;
            	contentView.change = false;
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                // Delta since the last recorded Y; a shift of 5 px or less is ignored, so 400 to
                // 403 stays put and 400 to 410 moves 10.
                int tempY = (int) event.getRawY() - contentView.webviewtool_y;
                int top = view.getLeft();
                int menuleft = contentView.menu.getLeft();
                int bottom = view.getTop() + tempY;
                int right = view.getRight();
                int menuright = contentView.menu.getRight();
                int left = view.getBottom() + tempY;
                if (contentView.canscroll)
                {
                    if (Math.abs(bottom - view.getTop()) > 5 || Math.abs(left - view.getBottom()) > 5)
                    {
                        // Clamped to the screen while the view keeps its height.
                        if (bottom < 0)
                        {
                            bottom = 0;
                            left = bottom + view.getHeight();
                        }
                        if (left > contentView.screenHeight)
                        {
                        	left = contentView.screenHeight;
                        	bottom = left - view.getHeight();
                        }
                    
                        // layout takes left, top, right, bottom, so bottom and left here carry the
                        // new top and bottom edges; the menu follows vertically.
                        view.layout(top, bottom, right, left);
                        contentView.menu.layout(menuleft, bottom, menuright, left);

                        // Resetting the reference makes each move relative to the previous one.
                        contentView.webviewtool_y = (int) event.getRawY();
                        contentView.change = true;
                    }

                }
                break;
            }
            case MotionEvent.ACTION_UP:
            {
            	// Without a drag a tap acts as back, closing the activity when history holds one
            	// entry or none.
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
        return false;
    }

}
