/*
 * RefreshCallback that redraws the person detail page by passing the view's last loaded result to
 * its activity's showContentInfo. Nothing new is fetched.
 */
package unnamed;

import cn.ralrotra.client3316484.view.PersonDetailPageView;

public final class PersonDetailRefreshCallback implements RefreshCallback {
    private PersonDetailPageView view;

    public PersonDetailRefreshCallback(PersonDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void refresh() {
        PersonDetailPageView.getActivity(this.view).showContentInfo(PersonDetailPageView.getResult(this.view));
    }
}
