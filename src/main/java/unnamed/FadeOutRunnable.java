/*
 * Fades the activity's splash view out over one second, with alpha going from fully opaque (1.0)
 * to fully transparent (0.0). The view is set GONE in the same call that starts the animation.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3316484.main;

/**
 * 淡出
 */
public final class FadeOutRunnable
    implements Runnable
{

    /**
     * 运行
     */
    public final void run()
    {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(1000L);
        main.getSplashView(activity).startAnimation(animation);
        main.getSplashView(activity).setVisibility(View.GONE);
    }

    /**
     * 带有main类型参数的构造方法
     * 
     * @param mainActivity
     *            main类型的参数
     */
    public FadeOutRunnable(main mainActivity)
    {
        activity = mainActivity;
    }

    private main activity;        // 本Activity
}
