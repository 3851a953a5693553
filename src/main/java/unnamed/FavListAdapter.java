/*
 * Binds FavListItem rows to the fav_list_item layout. Each getView fills the text, requests a
 * square thumbnail from the activity's shared image loader, and attaches new open and remove
 * listeners that carry the adapter and the row's item.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.CListView;

/**
 * 收藏列表的行: 图片, 名称, 价格, 删除按钮; 点击打开商品
 */
public final class FavListAdapter extends BaseAdapter
{
	final ArrayList<FavListItem> items;
	final CListView listView;
	final Context context;

	public FavListAdapter(CListView listView, Context context, ArrayList<FavListItem> items)
	{
		this.listView = listView;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		// Recycled rows are reused. Every text, image and listener is set again below, so nothing
		// from the previous item remains.
		if (view == null)
			view = View.inflate(context, R.layout.fav_list_item, null);
		FavListItem item = items.get(position);
		((TextView) view.findViewById(R.id.fav_item_name)).setText(item.name);
		((TextView) view.findViewById(R.id.fav_item_price)).setText(context.getString(R.string.fav_item_price, item.price));
		// The thumbnail side is a fifth of the activity's screen width, so 1080 gives 216. That
		// size is used both for the sized URL and as the target size.
		int size = CListView.getActivity(listView).screenWidth / 5;
		CListView.getActivity(listView).imageLoader.loadImage(context, ApiClient.getSizedImageUrl(context, item.imageUrl, size, size),
				(ImageView) view.findViewById(R.id.fav_item_image), null, size, size, null, 0);
		// New listeners are made on each bind and hold the current item, so a recycled row acts on
		// the item it now shows.
		view.setOnClickListener(new FavItemClickListener(this, item));
		view.findViewById(R.id.fav_item_remove).setOnClickListener(new FavRemoveClickListener(this, item));
		return view;
	}
}
