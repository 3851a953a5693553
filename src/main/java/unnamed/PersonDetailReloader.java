/*
 * ReloadCallback that starts the person detail load again through PersonDetailPageView.loadDetail,
 * using the view's own activity.
 */
package unnamed;

import cn.ralrotra.client3316484.view.PersonDetailPageView;

public final class PersonDetailReloader implements ReloadCallback {
    private PersonDetailPageView view;

    public PersonDetailReloader(PersonDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void reload() {
        PersonDetailPageView.loadDetail(this.view, PersonDetailPageView.getActivity(this.view));
    }
}
