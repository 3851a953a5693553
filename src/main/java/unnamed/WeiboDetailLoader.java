/*
 * Fetches one page of a weibo's detail on a worker thread for the tab currently shown, using that
 * tab's stored page number, and hands the result to the UI thread. A successful reply posts
 * WeiboDetailListUpdateTask, which appends the items and dismisses the progress dialog. A failed
 * reply posts its status to WeiboMoreResultPoster.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeiboDetailPageView;

/**
 * 微博详细加载
 *
 */
public final class WeiboDetailLoader implements Runnable {
    final WeiboDetailPageView view;

    public WeiboDetailLoader(WeiboDetailPageView weiboDetailPageView) {
        this.view = weiboDetailPageView;
    }

    public final void run() {
        try {
            // List type 1 loads the first tab's page (likes) and type 2 the second (comments). Any
            // other type leaves the previous detail in place.
            switch (WeiboDetailPageView.getCurrentTab(this.view)) {
                case 1:
                    WeiboDetailPageView.setDetail(this.view, ApiClient.getWeiboDetail(WeiboDetailPageView.getActivity(this.view), WeiboDetailPageView.getWeiboId(this.view), WeiboDetailPageView.getFirstTabPage(this.view), false));
                    break;
                case 2:
                    WeiboDetailPageView.setDetail(this.view, ApiClient.getWeiboDetail(WeiboDetailPageView.getActivity(this.view), WeiboDetailPageView.getWeiboId(this.view), WeiboDetailPageView.getSecondTabPage(this.view), true));
                    break;
            }
            // If the tab was neither 1 nor 2, this checks whatever detail was stored before.
            if (!WeiboDetailPageView.getDetail(this.view).status.success) {
                WeiboDetailPageView.getHandler(this.view).post(new WeiboMoreResultPoster(this, WeiboDetailPageView.getDetail(this.view).status));
                WeiboDetailPageView.getProgressDialog(this.view).dismiss();
                return;
            }
            WeiboDetailPageView.getHandler(this.view).post(new WeiboDetailListUpdateTask(this));
        } catch (Exception e) {
            // Any exception, including a missing stored detail, is logged, and only the progress
            // dialog is closed.
            e.printStackTrace();
            WeiboDetailPageView.getProgressDialog(this.view).dismiss();
        }
    }
}
