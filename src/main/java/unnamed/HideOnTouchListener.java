/*
 * Any touch cancels main's pending fade-out task on the shared handler and hides the splash view
 * at once.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3316484.main;

/**
 * 触摸时隐藏启动画面
 * 
 */
public final class HideOnTouchListener
    implements android.view.View.OnTouchListener
{

    /**
     * 重写的触屏事件。
     * 
     * @param view
     *            view。
     * @param event
     *            触屏事件。
     */
    public final boolean onTouch(View view, MotionEvent event)
    {
        // Removing the callback first keeps the fade-out task from running later.
        main.getHandler().removeCallbacks(main.getFadeOutTask(activity));
        main.getSplashView(activity).setVisibility(View.GONE);
        // Returning true consumes every touch.
        return true;
    }

    /**
     * @param mainActivity
     *            main类型参数。
     */
    public HideOnTouchListener(main mainActivity)
    {
        activity = mainActivity;
    }

    private main activity;        // 本Activity
}
