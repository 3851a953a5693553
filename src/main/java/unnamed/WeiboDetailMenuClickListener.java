package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeiboDetailPageView;

/**
 * 微博详细菜单点击监听
 *
 */
public final class WeiboDetailMenuClickListener implements DialogInterface.OnClickListener {
    private Context context;
    private ActionResult result;
    private CharSequence[] items;
    private WeiboDetailPageView view;

    public WeiboDetailMenuClickListener(WeiboDetailPageView weiboDetailPageView, ActionResult actionResult, Context context, CharSequence[] items) {
        this.view = weiboDetailPageView;
        this.result = actionResult;
        this.context = context;
        this.items = items;
    }

    /**
     * Indices below the action count run that action. The index just after them starts a reload
     * unless the result is loaded. Any later index does nothing.
     */
    public final void onClick(DialogInterface dialog, int which) {
        if (which < this.result.items.size()) {
            ActionRouter.openAction(this.context, this.result.items.get(which), null);
        } else if (which != this.result.items.size() || this.result.loaded) {
            CharSequence[] menuItems = this.items;
        } else {
            new Thread(WeiboDetailPageView.getLoadRunnable(this.view)).start();
        }
    }
}
