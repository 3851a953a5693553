/*
 * Background runnable that fetches a module page for the view and routes the outcome. An unhandled
 * result is posted to the handler for the view to process, and a handled one is shown at once. Any
 * exception clears the loading flag, dismisses the progress dialog and posts an error dialog.
 */
package unnamed;

import cn.ralrotra.client3316484.view.ModulePageView;

public final class ModulePageLoadTask implements Runnable {
    final ModulePageView view;

    public ModulePageLoadTask(ModulePageView view) {
        super();
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            // The view's loading flag blocks a second fetch; if the flag is already set, the run
            // does nothing.
            if (!ModulePageView.isLoading(this.view)) {
                ModulePageView.setLoading(this.view, true);
                ModulePageView.setModule(this.view, ApiClient.requestPage(ModulePageView.getActivity(this.view), ModulePageView.getPageUrl(this.view), ModulePageView.getPageParams(this.view)));
                if (!ModulePageView.getModule(this.view).result.handled) {
                    ModulePageView.getHandler(this.view).post(new ModulePageResultPoster(this, ModulePageView.getModule(this.view).result));
                } else {
                    // This branch does not clear the loading flag. In the shown code it is cleared
                    // by ModulePageRefreshTask and by the WebView client's onPageFinished.
                    ModulePageView.showResultView(this.view);
                    ModulePageView.getProgressDialog(this.view).dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ModulePageView.setLoading(this.view, false);
            ModulePageView.getProgressDialog(this.view).dismiss();
            ModulePageView.getHandler(this.view).post(new ModulePageErrorDialog(this, e));
        }
    }
}
