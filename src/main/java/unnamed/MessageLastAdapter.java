/*
 * Builds rows for the recent-conversation list from LastMessage items: title, unread badge,
 * summary, reformatted time and avatar, plus a click listener for each item. Rows are made in
 * createItemView, which overrides the hook of ListAdapterBase; holders are kept in row tags for
 * reuse. Items with an id of 0 are not bound and get back the view as it was passed in.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopMessageLastListView;

import java.text.ParseException;
import java.util.List;

public final class MessageLastAdapter extends ListAdapterBase {
	private WeShopMessageLastListView listView;
	BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * The view's message list, which MessageLastUpdater appends to, so later pages show after
	 * notifyDataSetChanged with no new adapter.
	 */
	private List items;

	public MessageLastAdapter(WeShopMessageLastListView messageLastListView,
			BaseActivity activity, AdapterData adapterData, List items) {
		super(activity, adapterData, items);
		this.listView = messageLastListView;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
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
	public final View createItemView(int position, View convertView, ViewGroup group) {
		LastMessage lastMessage = (LastMessage) items.get(position);
		if (((LastMessage) items.get(position)).id != 0L) {
			MessageLastViewHolder holder;
			// Only views carrying a holder are reused; anything else is inflated fresh.
			if ((convertView == null) || (convertView.getTag() == null)) {
				convertView = inflater.inflate(
						R.layout.activity_weshop_message_last_item, null);
				holder = new MessageLastViewHolder(listView);
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.avatar);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.txt_title);
				holder.unreadView = (TextView) convertView
						.findViewById(R.id.txt_extra);
				holder.summaryView = (TextView) convertView
						.findViewById(R.id.txt_summary);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.txt_Time);
				convertView.setTag(holder);
			} else
				holder = (MessageLastViewHolder) convertView.getTag();

			holder.titleView.setText(lastMessage.title);

			// A count of 0 makes the badge INVISIBLE so the row keeps its layout; 150 shows "99+"
			// and 7 shows "7".
			if (lastMessage.unreadCount == 0) {
				holder.unreadView.setVisibility(View.INVISIBLE);
			} else {
				holder.unreadView.setVisibility(View.VISIBLE);
				if (lastMessage.unreadCount > 99)
					holder.unreadView.setText("99+");
				else
					holder.unreadView.setText(lastMessage.unreadCount + "");
			}
			holder.summaryView.setText(lastMessage.summary);
			// Cleared first so a recycled row does not keep the previous item's time when this
			// one's is empty or fails to parse.
			holder.timeView.setText("");
			try {
				// Time is reformatted from the input to the output format; empty or unparseable
				// values leave it empty.
				if ((lastMessage.time != null)
						&& (!lastMessage.time.equals("")))
					holder.timeView.setText(WeShopMessageLastListView
							.getOutputFormat(listView).format(
									WeShopMessageLastListView
											.getInputFormat(listView).parse(
													lastMessage.time)));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Size 0 by 0 is passed for the URL and the loader, with no default image.
			activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(
					activity, lastMessage.avatarUrl, 0, 0), holder.avatar, null, 0,
					0, null, 0);
			// The listener is made again on each bind to capture the item now at this position.
			convertView.setOnClickListener(new LastItemClickListener(this,
					lastMessage));
		}
		return convertView;
	}
}
