/*
 * The load task posts this runnable so that an unhandled action result reaches the view's
 * handleResult, together with the page's activity, on the handler's thread.
 */
package unnamed;

import cn.ralrotra.client3316484.view.ModulePageView;

final class ModulePageResultPoster implements Runnable {
    private ActionResult result;
    private ModulePageLoadTask loader;

    ModulePageResultPoster(ModulePageLoadTask loader, ActionResult result) {
        this.loader = loader;
        this.result = result;
    }

    @Override
    public final void run() {
        this.loader.view.handleResult(ModulePageView.getActivity(this.loader.view), this.result);
    }
}
