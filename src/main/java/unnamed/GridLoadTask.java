/*
 * Loads one page of the grid off the UI thread and hands the outcome back through the view's
 * handler. It fetches with the view's shared request, page and extra parameter and stores the
 * result on the view; a successful result then goes on through postResult. On an exception it
 * dismisses progress, ends the loading state and posts GridErrorDialogTask, whose retry reruns
 * this task.
 */
package unnamed;

import cn.ralrotra.client3316484.view.CListGridView;

public final class GridLoadTask implements Runnable {
    final CListGridView view;

    public GridLoadTask(CListGridView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Set before the fetch; only the exception path below clears it here.
        CListGridView.setLoading(this.view, true);
        try {
            CListGridView.setTopicListResult(this.view, ApiClient.fetchList(CListGridView.getActivity(this.view), CListGridView.getRequest(this.view), "", CListGridView.getPage(this.view), 0, CListGridView.getExtraParam(this.view)));
            CListGridView.setHasMore(this.view, false);
            // An unsuccessful result goes to the handler and the method returns without reaching
            // postResult.
            if (!CListGridView.getResult(this.view).result.success) {
                CListGridView.getHandler(this.view).post(new GridResultPoster(this, CListGridView.getResult(this.view).result, CListGridView.getResult(this.view).result.message));
                return;
            }
            CListGridView.postResult(this.view);
        } catch (Exception e) {
            CListGridView.getProgressDialog(this.view).dismiss();
            CListGridView.setLoading(this.view, false);
            CListGridView.getHandler(this.view).post(new GridErrorDialogTask(this, e));
        }
    }
}
