/*
 * Carries a status from a WeiboDetailLoader so it can be run later, handing the status and the
 * view's activity to the loader's view.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeiboDetailPageView;

final class WeiboMoreResultPoster implements Runnable {
    private ActionResult status;
    private WeiboDetailLoader loader;

    WeiboMoreResultPoster(WeiboDetailLoader weiboDetailLoader, ActionResult actionResult) {
        this.loader = weiboDetailLoader;
        this.status = actionResult;
    }

    /**
     * Shows the failed status through the view's result display.
     */
    public final void run() {
        this.loader.view.handleResult(WeiboDetailPageView.getActivity(this.loader.view), this.status);
    }
}
