/*
 * Shows topics or photos as list rows or grid cells. getView fills each row's title and loads its
 * image, sized to an 80dp square, through the activity's image loader. setItems swaps the whole
 * list and refreshes the view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;

/**
 * 专题或图片的行 (或网格的格子): 图片与标题
 */
public class TopicListAdapter extends BaseAdapter
{
	/**
	 * Holds TopicItem or PhotoItem entries; getView treats anything that is not a TopicItem as a
	 * PhotoItem.
	 */
	ArrayList items;
	private BaseActivity activity;
	private Bitmap placeholder;

	/**
	 * @param owner
	 *            显示它的列表页
	 * @param placeholder
	 *            图片载入前显示的图片
	 */
	public TopicListAdapter(View owner, BaseActivity activity, Bitmap placeholder, ArrayList items)
	{
		this.activity = activity;
		this.placeholder = placeholder;
		this.items = items;
	}

	/**
	 * 换上新的列表并显示
	 */
	public void setItems(ArrayList items)
	{
		this.items = items;
		notifyDataSetChanged();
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
		// Inflates only when there is no recycled view to reuse.
		if (view == null)
			view = View.inflate(activity, R.layout.topic_item, null);
		Object item = items.get(position);
		boolean topic = item instanceof TopicItem;
		((TextView) view.findViewById(R.id.topic_title)).setText(topic ? ((TopicItem) item).title : ((PhotoItem) item).title);
		// 80dp in pixels, for example 160 at a density of 2; it is used for both the requested
		// image size and the loader's target size.
		int size = DisplayUtil.dipToPx(activity, 80F);
		activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, topic ? ((TopicItem) item).imageUrl : ((PhotoItem) item).url, size, size),
				(ImageView) view.findViewById(R.id.topic_image), placeholder, size, size, null, 0);
		return view;
	}
}
