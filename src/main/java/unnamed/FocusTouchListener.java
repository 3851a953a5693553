/*
 * Gives a touched view focus on press and on release when it lacks focus. Other actions, such as
 * moves, are ignored.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3316484.main;

/**
 * 将没有焦点的控件获得焦点
 */
public final class FocusTouchListener implements android.view.View.OnTouchListener {

	/**
	 * 重写的触屏事件。
	 * 
	 * @return false。
	 */
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!view.hasFocus())
				view.requestFocus();
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

	/**
	 * 带有main类型参数的构造方法
	 * 
	 * @param mainActivity
	 *            main类型的参数
	 */
	public FocusTouchListener(main mainActivity) {
		super();
	}
}
