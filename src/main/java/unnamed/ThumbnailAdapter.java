/*
 * List adapter for a commodity's thumbnails, which come from the detail view's stored list. Each
 * row reuses its inflated view through a ThumbnailHolder kept in the view's tag. It loads a square
 * 96 dp image, sets the title and gets a click listener for its own item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.CommodityDetailPageView;

import java.util.ArrayList;

public final class ThumbnailAdapter extends BaseAdapter
{
	/**
	 * The activity supplies the image loader, the default image and the context for the size
	 * conversion.
	 */
	BaseActivity activity;
	private ArrayList items;
	private LayoutInflater inflater;

	public ThumbnailAdapter(CommodityDetailPageView detailView, BaseActivity baseActivity)
	{
			activity = baseActivity;
			inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			items = CommodityDetailPageView.getThumbnails(detailView);
	}

	@Override
	public final int getCount()
	{
			return items.size();
	}

	@Override
	public final Object getItem(int position)
	{
			return items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
			// Every row reports id 0, so ids cannot tell rows apart.
			return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
			ThumbnailItem thumbnailItem = (ThumbnailItem)items.get(position);
			// For a null item the convertView passed in is returned as is, and it may be null.
			if(thumbnailItem != null)
			{
					ThumbnailHolder thumbnailHolder;
					// A recycled view without a tag is treated like a missing one and inflated
					// afresh.
					if(convertView == null || convertView.getTag() == null)
					{
							thumbnailHolder = new ThumbnailHolder(this, (byte) 0);
							// Inflating with a null parent means the layout's root parameters are
							// not applied against the list.
							convertView = inflater.inflate(R.layout.commodity_thumbnail_item, null);
							thumbnailHolder.image = (ImageView)convertView.findViewById(R.id.commodity_thumbnail_image);
							thumbnailHolder.label = (TextView)convertView.findViewById(R.id.commodity_thumbnail_label);
							convertView.setTag(thumbnailHolder);
					} else
					{
							thumbnailHolder = (ThumbnailHolder)convertView.getTag();
					}
					// An empty image URL or title leaves a recycled row's previous image or label
					// in place.
					if(!thumbnailItem.imageUrl.equals(""))
					{
							// 96 dp is converted to pixels for each row and used for the URL, the
							// loader and both sides of the image.
							int size = DisplayUtil.dipToPx(activity, 96F);
							activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, thumbnailItem.imageUrl, size, size), thumbnailHolder.image, activity.defaultImage, size, size, null, 0);
					}
					if(!thumbnailItem.title.equals(""))
					{
							thumbnailHolder.label.setText(thumbnailItem.title);
					}
					// A new listener is set on each bind, so a recycled row always opens the item
					// it now shows.
					convertView.setOnClickListener(new ThumbnailItemClickListener(this, thumbnailItem));
			}
			return convertView;
	}
}
