/*
 * Binds chat history rows: a HistoryMessage with a nonzero id becomes a self or other bubble with
 * avatar, text, time and an optional image, while an id of 0 marks a placeholder row at the top
 * that either offers a tap to reload or shows loading, depending on the list view's loading flag.
 * Message rows cache their views in a MessageViewHolder stored as the row tag, so recycled rows
 * skip the lookups. Avatar and image taps go to listener objects that keep this adapter and the
 * bound message.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

public final class HistoryAdapter extends BaseAdapter {
	final WeShopMessageHistroyListView listView;
	BaseActivity activity;
	/**
	 * Raw list of HistoryMessage; HistoryUpdater swaps in the view's message list here before
	 * calling notifyDataSetChanged on later pages.
	 */
	ArrayList items;
	private LayoutInflater inflater;
	/**
	 * The two view type values returned by getItemViewType; both must stay below getViewTypeCount,
	 * which is 2.
	 */
	private int typeSelf = 0;
	private int typeOther = 1;
	private int avatarSize = 0;

	public HistoryAdapter(WeShopMessageHistroyListView historyListView,
			BaseActivity activity, ArrayList items) {
		this.listView = historyListView;
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
		// Avatar edge of 48 dp converted to pixels once, then used both as the size asked of the
		// server and as the loader's target size.
		this.avatarSize = DisplayUtil.dipToPx(activity, 48.0F);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getItemViewType(int position) {
		if (((HistoryMessage) items.get(position)).isSelf)
			return typeSelf;
		return typeOther;

	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup group) {
		HistoryMessage message = (HistoryMessage) items.get(position);
		if (message.id != 0L) {
			MessageViewHolder holder = null;
			// Rows without a tag, such as placeholder rows, are never reused as message rows; a
			// fresh layout is inflated for the side the message belongs to.
			if ((convertView == null) || (convertView.getTag() == null)) {
				holder = new MessageViewHolder(listView);
				if (message.isSelf) {
					convertView = View
							.inflate(
									activity,
									R.layout.activity_weshop_message_his_item_self,
									null);
				} else
					convertView = View
							.inflate(
									activity,
									R.layout.activity_weshop_message_his_item_other,
									null);

				holder.timeView = (TextView) convertView
						.findViewById(R.id.message_time);
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.message_avatar);

				convertView.findViewById(R.id.message_progress);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.message_text);

				convertView.findViewById(R.id.message_image_progress);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.message_Image);
				convertView.setTag(holder);
			} else
				holder = (MessageViewHolder) convertView.getTag();

			// The avatar URL asks for an avatarSize by avatarSize image, and the default avatar is
			// shown until it arrives.
			activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(
					activity, message.avatarUrl, avatarSize, avatarSize),
					holder.avatar, activity.defaultAvatar, avatarSize,
					avatarSize, null, 0);
			// A new listener on every bind, because a recycled holder may have shown another
			// message and the click must act on this one.
			holder.avatar.setOnClickListener(new HistoryAvatarClickListener(
					this, message));
			// Null or empty content hides the text bubble; otherwise its width is capped at half
			// the screen, so a 1080 px wide screen gives 540 px.
			if ((message.content == null) || (message.content.equals(""))) {
				holder.contentView.setVisibility(View.GONE);
			} else {
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setMaxWidth(activity.screenWidth * 1 / 2);
				holder.contentView.setText(message.content);
			}
			// An empty time is what HistoryUpdater leaves for messages within 20 minutes of the
			// current time, so those rows show no time; time must not be null here.
			if (message.time.equals(""))
				holder.timeView.setVisibility(View.GONE);
			else {
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(message.time);
			}

			// An imageId of 0 means the message has no picture; otherwise a tap looks up the zoom
			// item with this id.
			if (message.imageId == 0L) {
				holder.imageView.setVisibility(View.GONE);
			} else {
				holder.imageView.setVisibility(View.VISIBLE);
				holder.imageView.setOnClickListener(new ImageZoomClickListener(
						this, message));
			}
		} else {
			// When not loading, the placeholder gets the footer layout with one child shown and
			// the rest hidden, and tapping it reloads. While loading, it gets the footer layout
			// showing its progress.
			if (!WeShopMessageHistroyListView.isLoading(listView)) {
				// Placeholder rows always get a fresh footer layout and no tag, so the check above
				// never mistakes them for a message row.
				convertView = inflater.inflate(
						R.layout.activity_weshop_loading_component_list_foot,
						null);
				convertView.findViewById(R.id.list_foot_more).setVisibility(
						View.VISIBLE);
				convertView.findViewById(R.id.list_foot_progress).setVisibility(
						View.GONE);
				convertView.findViewById(R.id.list_foot_loading).setVisibility(
						View.GONE);
				convertView.findViewById(R.id.list_foot_retry).setVisibility(
						View.GONE);
				convertView.findViewById(R.id.list_foot_error).setVisibility(
						View.GONE);
				convertView.findViewById(R.id.list_foot_empty).setVisibility(
						View.GONE);
				convertView.findViewById(R.id.list_foot_end).setVisibility(
						View.GONE);
				convertView
						.setOnClickListener(new ReloadClickListener(this));
				return convertView;
			}
			// While loading, only the "more" child is hidden and the footer gets no click
			// listener, so taps cannot start a second load.
			convertView = inflater.inflate(
					R.layout.activity_weshop_loading_component_list_foot,
					null);
			convertView.findViewById(R.id.list_foot_more).setVisibility(View.GONE);
		}
		return convertView;
	}
}
