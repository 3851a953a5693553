/*
 * Feeds the grid with photo items as square image cells whose side is the view's product height.
 * Unlike the topic cells, the image URL and the loader get only a width, with 0 in the height
 * slot, and new cells centre the image without scaling. A tap on a cell reloads the grid for that
 * photo through GridPhotoClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.component.MyGridImageView;
import cn.ralrotra.client3316484.view.CListGridView;

import java.util.ArrayList;

public final class GridPhotoAdapter extends BaseAdapter {
    private BaseActivity activity;
    ArrayList items;
    /**
     * Read by GridPhotoClickListener to reach the shared request and load task.
     */
    final CListGridView view;

    GridPhotoAdapter(CListGridView cListGridView, BaseActivity baseActivity) {
        this.view = cListGridView;
        this.items = CListGridView.getPhotoItems(cListGridView);
        this.activity = baseActivity;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MyGridImageView myGridImageView = null;
        if (convertView == null) {
            // A null photo with nothing to recycle yields no cell.
            if (this.items.get(position) == null) {
                return null;
            }
            myGridImageView = new MyGridImageView(this.activity, true);
            myGridImageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getProductHeight(this.view), CListGridView.getProductHeight(this.view)));
            myGridImageView.setAdjustViewBounds(false);
            // The scale type is set only when a cell is created; recycled cells keep it from their
            // creation.
            myGridImageView.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            myGridImageView = (MyGridImageView) convertView;
        }
        PhotoItem photoItem = (PhotoItem) this.items.get(position);
        this.activity.imageLoader.loadImage(this.activity, ApiClient.getSizedImageUrl(this.activity, photoItem.url, CListGridView.getProductHeight(this.view), 0), myGridImageView, this.activity.defaultImage, CListGridView.getProductHeight(this.view), 0, null, 0);
        myGridImageView.setClickable(true);
        myGridImageView.setOnClickListener(new GridPhotoClickListener(this, photoItem));
        return myGridImageView;
    }
}
