/*
 * Feeds the grid with topic items as square image cells whose side is the view's product height.
 * Each bind asks the activity's image loader for an image URL sized to that square and attaches a
 * fresh click listener for the topic. The item list starts as the view's topic list, and
 * GridRefreshTask reassigns it and notifies the adapter for later pages.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.component.MyGridImageView;
import cn.ralrotra.client3316484.view.CListGridView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter {
    BaseActivity activity;
    ArrayList items;
    private CListGridView gridView;

    GridImageAdapter(CListGridView cListGridView, BaseActivity baseActivity) {
        this.gridView = cListGridView;
        this.items = CListGridView.getTopicItems(cListGridView);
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
        TopicItem topicItem = (TopicItem) this.items.get(position);
        if (convertView == null) {
            // A null topic with nothing to recycle yields no cell.
            if (topicItem == null) {
                return null;
            }
            myGridImageView = new MyGridImageView(this.activity, true);
            // Width and height are both the product height, which keeps cells square.
            myGridImageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getProductHeight(this.gridView), CListGridView.getProductHeight(this.gridView)));
            myGridImageView.setAdjustViewBounds(false);
        } else {
            myGridImageView = (MyGridImageView) convertView;
        }
        this.activity.imageLoader.loadImage(this.activity, ApiClient.getSizedImageUrl(this.activity, topicItem.imageUrl, CListGridView.getProductHeight(this.gridView), CListGridView.getProductHeight(this.gridView)), myGridImageView, this.activity.defaultImage, CListGridView.getProductHeight(this.gridView), CListGridView.getProductHeight(this.gridView), null, 0);
        myGridImageView.setClickable(true);
        // A new listener on every bind keeps a recycled cell pointing at the topic now shown in
        // it.
        myGridImageView.setOnClickListener(new GridImageClickListener(this, topicItem));
        return myGridImageView;
    }
}
