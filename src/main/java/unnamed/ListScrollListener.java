package unnamed;

import android.view.View;
import cn.ralrotra.client3316484.view.CListView;

public final class ListScrollListener implements OnScrollCallback {
    private CListView view;

    public ListScrollListener(CListView cListView) {
        this.view = cListView;
    }

    @Override
    public final void onScroll(int first, int visible, int total) {
        // Fires when the list overflows the screen and its last row is visible, once for each
        // first-visible position. For example, first 15, visible 5, total 20 fires. Leaving the end
        // forgets that position, so that a page that failed is asked again at the next scroll to the end.
        if (first + visible < total)
            CListView.setLastVisible(this.view, -1);
        if (visible < total && first + visible == total && first != CListView.getLastVisible(this.view)) {
            CListView.setLastVisible(this.view, first);
            // The next page loads only while pages remain and no load-more is in progress. The
            // footer is shown while it loads.
            if (CListView.getCurrentPage(this.view) < CListView.getPageCount(this.view) && !CListView.isLoadingMore(this.view)) {
                CListView.setLoadingMore(this.view, false);
                CListView.loadNextPage(this.view);
                CListView.getFooterView(this.view).setVisibility(View.VISIBLE);
                new Thread(CListView.getLoadTask(this.view)).start();
            }
        }
    }
}
