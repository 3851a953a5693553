/*
 * Touch listener for a content view's WebView that decides whether the sliding menu may take a
 * horizontal drag. Any touch also swaps the toolbar for the menu and back controls unless the
 * item's display mode is 1. Down and up events give the touched view focus. It always returns
 * false, so the view still handles every event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3316484.view.ContentShowView;

public final class ContentTouchListener
        implements android.view.View.OnTouchListener
{
    private ContentShowView view;
    private ActionItem item;

	public ContentTouchListener(ContentShowView contentView, ActionItem actionItem)
	{
			view = contentView;
			item = actionItem;
	}

	@Override
	public final boolean onTouch(View touched, MotionEvent motionEvent)
	{
			// This check runs for every event type, not only DOWN.
			if(item.displayMode != 1)
			{
					view.toolbar.setVisibility(View.GONE);
					view.menu.setVisibility(View.VISIBLE);
					view.goback.setVisibility(View.VISIBLE);
			}
			// MOVE compares against the downX recorded on DOWN.
			switch(motionEvent.getAction())
	        {
	            
	        	case MotionEvent.ACTION_UP:
	        		if(!touched.hasFocus())
	        			touched.requestFocus();
	        		break;

	        	case MotionEvent.ACTION_MOVE:
	        		// Example: a down at x=100 and a move to x=150 give 100 - 150 = -50, which is
	        		// below 0, so the menu becomes touchable when the view is not scrolled
	        		// horizontally.
	        		view.moveX = motionEvent.getX();
	        		// only a rightward drag at the left edge may reach the sliding menu
	        		if(touched.getScrollX() == 0 && view.downX - view.moveX < 0.0D)
	        			view.context.slidingMenu.setTouchable(true);
	        		else
	        			view.context.slidingMenu.setTouchable(false);
	        		break;
	        	
	            case MotionEvent.ACTION_DOWN:
	            	view.downX = motionEvent.getX();
	            	if(!touched.hasFocus())
	            		touched.requestFocus();
	            	break;
	        }
	        return false;
	}
}
