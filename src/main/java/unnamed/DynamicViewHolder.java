/*
 * Caches the views of one row of a WeShopFriendDynamicView list, with a LayoutImageView for
 * pictures. The constructor stores nothing, so each field stays null until its user assigns it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.component.LayoutImageView;
import cn.ralrotra.client3316484.component.RoundImageView;
import cn.ralrotra.client3316484.view.WeShopFriendDynamicView;

public final class DynamicViewHolder
{
	RoundImageView avatarView;

	TextView nameView;

	TextView timeView;
	
	TextView titleView;
	
	TextView contentView;
	
	LinearLayout likeLayout;
	
	LinearLayout commentLayout;

	ImageView badgeView;

	LayoutImageView imageLayout;

	DynamicViewHolder(WeShopFriendDynamicView weShopFriendDynamicView)
	{
		
	}
}
