/*
 * Backs the detail page's list with DetailItem rows for either the like tab or the comment tab. A
 * row with an empty label shows avatar, name and content through a recycled ViewHolder. A
 * SectionHeaderItem with a label is inflated fresh, shows only its label, and starts the page's
 * load-more task when tapped. The items field is the list the caller passed in, so rows the
 * callers append to it appear in the list directly.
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
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeiboDetailPageView;

import java.util.ArrayList;

public final class DetailListAdapter extends BaseAdapter {
	final WeiboDetailPageView pageView;
	BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * The same list object the caller passed in; the tab code appends the load-more row through
	 * this field.
	 */
	ArrayList items;
	
	public DetailListAdapter(WeiboDetailPageView pageView, BaseActivity act, ArrayList objects) {
		this.pageView = pageView;
		activity = act;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = objects;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public final long getItemId(int pos) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public final View getView(final int pos, View convertView, ViewGroup viewGroup) {
		// A null entry builds nothing, and the method returns convertView as given, which may be
		// null.
		final DetailItem item = (DetailItem)items.get(pos);
		if (item != null) {
			// An empty label marks an ordinary row. A non-empty label on an item that is not a
			// SectionHeaderItem also builds nothing.
			if (item.label.equals("")) {
				final ViewHolder viewHolder;
				// A recycled view is rebound only when its tag is a ViewHolder. Header rows are
				// inflated without a tag, so they are never reused as ordinary rows.
				if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHolder)) {
					viewHolder = new ViewHolder(this);
					convertView = inflater.inflate(R.layout.weibo_detail_item, null);
					viewHolder.avatar = (ImageView)convertView.findViewById(R.id.commenter_avatar);
					viewHolder.name = (TextView)convertView.findViewById(R.id.commenter_name);
					viewHolder.content = (TextView)convertView.findViewById(R.id.comment_content);
					convertView.findViewById(R.id.section_label).setVisibility(View.GONE);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder)convertView.getTag();
				}
				if (!item.user.smallAvatarUrl.equals("")) {
					viewHolder.avatar.setVisibility(View.VISIBLE);
					// The avatar is 32 dp converted to pixels. It is used both for the sized URL
					// and for the decode size, with the activity's default avatar as the
					// placeholder.
					int width = DisplayUtil.dipToPx(this.activity, 32.0F);
					this.activity.imageLoader.loadImage(this.activity, ApiClient.getSizedImageUrl(this.activity, item.user.smallAvatarUrl, width, width), viewHolder.avatar, this.activity.defaultAvatar, width, width, null, 0);
					viewHolder.avatar.setOnClickListener(new ItemImageClickListener(this, item));
				} else {
					viewHolder.avatar.setVisibility(View.GONE);
				}
				if (!item.user.name.equals("")) {
					viewHolder.name.setVisibility(View.VISIBLE);
					viewHolder.name.setText(item.user.name);
					viewHolder.name.setOnClickListener(new ItemTitleClickListener(this, item));
				} else {
					viewHolder.name.setVisibility(View.GONE);
				}
				// Content is hidden when there are no parts; otherwise the page's setContentText
				// renders the parts into the row.
				if (item.contentParts == null || item.contentParts.size() == 0) {
					viewHolder.content.setVisibility(View.GONE);
				} else {
					viewHolder.content.setVisibility(View.VISIBLE);
					WeiboDetailPageView.setContentText(pageView, item.contentParts, viewHolder.content);
				}
			} else if (item instanceof SectionHeaderItem) {
				// A labelled row loads the next page when tapped
				convertView = inflater.inflate(R.layout.weibo_detail_item, null);
				TextView sectionLabel = (TextView)convertView.findViewById(R.id.section_label);
				sectionLabel.setTextColor(pageView.getResources().getColor(R.color.weibo_tab_normal));
				sectionLabel.setVisibility(View.VISIBLE);
				// Header rows hide all three ordinary fields so that only the label shows.
				convertView.findViewById(R.id.commenter_avatar).setVisibility(View.GONE);
				convertView.findViewById(R.id.commenter_name).setVisibility(View.GONE);
				convertView.findViewById(R.id.comment_content).setVisibility(View.GONE);
				sectionLabel.setText(item.label);
				convertView.setOnClickListener(new DetailLoadMoreClickListener(this));
			}
		}
		return convertView;
	}
}
