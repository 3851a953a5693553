/*
 * Holds one recent-conversation row's views, found once per inflated row and kept in its tag by
 * MessageLastAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopMessageLastListView;

public final class MessageLastViewHolder {
	ImageView avatar;

	TextView titleView;

	TextView timeView;

	TextView summaryView;

	TextView unreadView;

	MessageLastViewHolder(WeShopMessageLastListView messageLastListView) {
	}
}
