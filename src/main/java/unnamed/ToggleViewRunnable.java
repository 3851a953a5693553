/*
 * Switches main's screen between the no-web placeholder and the web view box. A state whose string
 * form is "hide" hides the placeholder and shows the box; any other state does the opposite.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.main;

/**
 * 切换两个视图的显示状态
 */
public final class ToggleViewRunnable implements Runnable {

    /**
     * 运行
     */
    public final void run() {
        // state is compared through toString, so a String or any object that prints "hide"
        // matches, and a null state throws.
        if ("hide".equals(state.toString())) {
            activity.findViewById(R.id.pf_noweb)
                    .setVisibility(View.GONE);
            activity.findViewById(R.id.home_webview_box)
                    .setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.pf_noweb)
                    .setVisibility(View.VISIBLE);
            activity.findViewById(R.id.home_webview_box)
                    .setVisibility(View.GONE);
        }
    }

    /**
     * 带有两参数的构造方法
     * @param activity main类型参数
     * @param state 对象类型参数
     */
    public ToggleViewRunnable(main activity, Object state) {
        this.activity = activity;
        this.state = state;
    }

    private Object state;        // 状态
    private main activity;        // 本Activity
}
