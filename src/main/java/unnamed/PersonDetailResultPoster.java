/*
 * The person detail load task posts this runnable so that an unhandled action result reaches the
 * view's handleResult, with the page's activity, on the handler's thread.
 */
package unnamed;

import cn.ralrotra.client3316484.view.PersonDetailPageView;

final class PersonDetailResultPoster implements Runnable {
    private PersonDetailLoadTask loader;
    private ActionResult result;

    PersonDetailResultPoster(PersonDetailLoadTask loader, ActionResult result) {
        this.loader = loader;
        this.result = result;
    }

    @Override
    public final void run() {
        this.loader.view.handleResult(PersonDetailPageView.getActivity(this.loader.view), this.result);
    }
}
