/*
 * Tapping a photo reloads the grid from page 1 for that photo: it puts the photo id into the
 * view's shared request, marks the load as a reload so GridRefreshTask clears the old items, shows
 * progress and starts the load task.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.CListGridView;

final class GridPhotoClickListener implements View.OnClickListener {
    private GridPhotoAdapter adapter;
    private PhotoItem item;

    GridPhotoClickListener(GridPhotoAdapter gridPhotoAdapter, PhotoItem photoItem) {
        this.adapter = gridPhotoAdapter;
        this.item = photoItem;
    }

    @Override
    public final void onClick(View view) {
        CListGridView.setPage(this.adapter.view, 1);
        CListGridView.getRequest(this.adapter.view).photoId = this.item.id;
        CListGridView.setReload(this.adapter.view, true);
        CListGridView.getProgressDialog(this.adapter.view).show();
        new Thread(CListGridView.getLoadTask(this.adapter.view)).start();
    }
}
