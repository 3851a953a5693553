/*
 * Moves a MyScrollViewTo's scroll position by its step on each message and scrolls there. It
 * re-posts itself every 5 ms while the position is non-zero and scrolling is on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3316484.component.MyScrollViewTo;

public final class ScrollViewToHandler extends Handler {
	private MyScrollViewTo scrollView;
	public ScrollViewToHandler(MyScrollViewTo scrollView) { 
	this.scrollView = scrollView;
	}
	
	@Override  
    public final void handleMessage(Message msg) {  
        if (MyScrollViewTo.getScrollPosition(scrollView) != 0) {  
            if (MyScrollViewTo.isScrolling(scrollView)) {  
            	MyScrollViewTo.stepBackScrollPosition(scrollView,MyScrollViewTo.getScrollStep(scrollView));  
                // If the step carries the position past zero, it is clamped to 0. For example, a
                // positive step that leaves the position at -3 resets it to 0.
                if ((MyScrollViewTo.getScrollStep(scrollView)< 0 && MyScrollViewTo.getScrollPosition(scrollView) > 0)  
                        || (MyScrollViewTo.getScrollStep(scrollView)> 0 && MyScrollViewTo.getScrollPosition(scrollView) < 0)) {  
               		MyScrollViewTo.setScrollPosition(scrollView,0);  
                }  
                MyScrollViewTo.getScrollView(scrollView).scrollTo(0, MyScrollViewTo.getScrollPosition(scrollView));  
                // The next message finds position 0 or scrolling off and ends the loop without
                // re-posting.
                this.sendEmptyMessageDelayed(0, 5);  
            }  
        }  
    } 
}
