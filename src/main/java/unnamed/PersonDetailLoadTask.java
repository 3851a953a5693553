/*
 * Background runnable that loads person detail content for the view's request and routes the
 * outcome. An unhandled result goes to the handler for the view to process, and a handled one is
 * rendered with its title at once. An exception resets state and posts an error dialog. The
 * loading flag is set before the fetch, so a run that starts while another is in progress does
 * nothing.
 */
package unnamed;

import cn.ralrotra.client3316484.view.PersonDetailPageView;

public final class PersonDetailLoadTask implements Runnable {
    final PersonDetailPageView view;

    public PersonDetailLoadTask(PersonDetailPageView view) {
        super();
        this.view = view;
    }

    @Override
    public final void run() {
        if (!PersonDetailPageView.isLoading(this.view)) {
            PersonDetailPageView.setLoading(this.view, true);
            ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");
            try {
                // The request supplies the action type, id and parameter. Every other argument is
                // a fixed literal passed unchanged on each call.
                PersonDetailPageView.setResult(this.view, ApiClient.loadContentShow(PersonDetailPageView.getActivity(this.view), PersonDetailPageView.getRequest(this.view).actionType,
                        PersonDetailPageView.getRequest(this.view).actionId, "", PersonDetailPageView.getRequest(this.view).actionParam, 1, 0, "", "", 200,
                        PersonDetailPageView.getRequest(this.view), true));
                ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
                // On the unhandled branch neither the loading flag nor the progress dialog is
                // reset here.
                if (!PersonDetailPageView.getResult(this.view).result.handled) {
                    PersonDetailPageView.getHandler(this.view).post(new PersonDetailResultPoster(this, PersonDetailPageView.getResult(this.view).result));
                } else {
                    // On success the detail is rendered first, then the loading flag is cleared,
                    // and the progress dialog is dismissed last.
                    PersonDetailPageView.renderDetail(this.view, PersonDetailPageView.getActivity(this.view), PersonDetailPageView.getResult(this.view).title);
                    PersonDetailPageView.setLoading(this.view, false);
                    PersonDetailPageView.getProgressDialog(this.view).dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                PersonDetailPageView.setLoading(this.view, false);
                PersonDetailPageView.getProgressDialog(this.view).dismiss();
                PersonDetailPageView.getHandler(this.view).post(new PersonDetailErrorDialog(this, e));
            }
        }
    }
}
