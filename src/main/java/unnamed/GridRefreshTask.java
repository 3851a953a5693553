/*
 * Applies the latest load result to the grid. A reload first empties both item lists. Topics, when
 * the result has any, are appended to the topic list; otherwise photos are appended to the photo
 * list. Page 1 gets a new adapter, while later pages reuse the current one and notify it. The task
 * ends by clearing the loading flag, passing the result to the activity and dismissing the
 * progress dialog.
 */
package unnamed;

import android.widget.BaseAdapter;

import cn.ralrotra.client3316484.view.CListGridView;

import java.util.Iterator;

public final class GridRefreshTask implements Runnable {
    private CListGridView view;

    public GridRefreshTask(CListGridView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (CListGridView.isReload(this.view)) {
            CListGridView.getTopicItems(this.view).clear();
            CListGridView.getPhotoItems(this.view).clear();
        }
        // With nothing shown yet the result's actions are displayed at once; otherwise they are
        // only stored on the view.
        if (CListGridView.getTopicItems(this.view).size() <= 0 && CListGridView.getPhotoItems(this.view).size() <= 0) {
            this.view.showActions(CListGridView.getResult(this.view).actions);
        } else {
            CListGridView.setActionItems(this.view, CListGridView.getResult(this.view).actions);
        }
        // Topics take precedence: a result with both topics and photos shows only the topics.
        if (CListGridView.getResult(this.view).topics.size() > 0) {
            Iterator it = CListGridView.getResult(this.view).topics.iterator();
            while (it.hasNext()) {
                CListGridView.getTopicItems(this.view).add((TopicItem) it.next());
            }
            // Beyond page 1 the current adapter is kept so appended items show without resetting
            // the grid; a failed cast, as when the adapter holds the other item type, is
            // swallowed.
            if (CListGridView.getPage(this.view) > 1) {
                try {
                    ((GridImageAdapter) CListGridView.getGridView(this.view).getAdapter()).items = CListGridView.getTopicItems(this.view);
                    ((BaseAdapter) CListGridView.getGridView(this.view).getAdapter()).notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                CListGridView.getGridView(this.view).setAdapter(new GridImageAdapter(this.view, CListGridView.getActivity(this.view)));
            }
        } else if (CListGridView.getResult(this.view).photos.size() > 0) {
            Iterator it = CListGridView.getResult(this.view).photos.iterator();
            while (it.hasNext()) {
                CListGridView.getPhotoItems(this.view).add((PhotoItem) it.next());
            }
            if (CListGridView.getPage(this.view) > 1) {
                try {
                    ((GridPhotoAdapter) CListGridView.getGridView(this.view).getAdapter()).items = CListGridView.getPhotoItems(this.view);
                    ((BaseAdapter) CListGridView.getGridView(this.view).getAdapter()).notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                CListGridView.getGridView(this.view).setAdapter(new GridPhotoAdapter(this.view, CListGridView.getActivity(this.view)));
            }
        }
        CListGridView.setLoading(this.view, false);
        CListGridView.getActivity(this.view).onGridLoaded(CListGridView.getResult(this.view));
        CListGridView.getProgressDialog(this.view).dismiss();
    }
}
