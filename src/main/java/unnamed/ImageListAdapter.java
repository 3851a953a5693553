/*
 * Shows a list of image URLs as full-width pictures on a detail page. Each row is inflated once,
 * and its ImageView is kept in the row's tag for reuse. Every picture is requested through
 * ApiClient.getSizedImageUrl at the displayed size and loaded into the view by the activity's
 * image loader.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

import java.util.List;

public final class ImageListAdapter extends BaseAdapter
{
	// 内部属性
	private WeShopDetailPageView pageView;
	
	private List items;
	
	private LayoutInflater inflater;
	
	public ImageListAdapter(WeShopDetailPageView view, List items)
	{
		pageView = view;
		this.items = items;
		this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(view));
	}

	public final int getCount()
	{
		return items.size();
	}

	public final Object getItem(int position)
	{
		return items.get(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		ImageView imgView;

		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.weshop_image, null);

			imgView = (ImageView) convertView.findViewById(R.id.weshop_image_content);
			imgView.getLayoutParams().width = WeShopDetailPageView.getActivity(pageView).screenWidth;
			// Height is 739/1000 of the screen width with integer division; a 1080-pixel screen
			// gives 1080 * 739 / 1000 = 798.
			imgView.getLayoutParams().height = WeShopDetailPageView.getActivity(pageView).screenWidth * 739 / 1000;
			imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);

			// Size and scale type are set only on inflation, and a recycled view keeps them.
			convertView.setTag(imgView);
		}
		else
		{
			imgView = (ImageView) convertView.getTag();
		}

		// Entries must be Strings, or this cast throws.
		String url = (String) items.get(position);

		WeShopDetailPageView.getActivity(pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(pageView), ApiClient.getSizedImageUrl(WeShopDetailPageView.getActivity(pageView), url, WeShopDetailPageView.getActivity(pageView).screenWidth, WeShopDetailPageView.getActivity(pageView).screenWidth * 739 / 1000), imgView, WeShopDetailPageView.getActivity(pageView).defaultImage,
				WeShopDetailPageView.getActivity(pageView).screenWidth, WeShopDetailPageView.getActivity(pageView).screenWidth * 739 / 1000, null, 0);

		return convertView;
	}
}
