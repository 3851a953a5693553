/*
 * Holds one chat history row's views, found once per inflated row and kept in its tag by
 * HistoryAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

public final class MessageViewHolder {
	TextView contentView;

	ImageView imageView;

	ImageView avatar;

	TextView timeView;

	MessageViewHolder(WeShopMessageHistroyListView historyListView) {
	}
}
