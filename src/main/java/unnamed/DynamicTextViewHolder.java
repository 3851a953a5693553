package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.component.RoundImageView;
import cn.ralrotra.client3316484.view.WeShopFriendDynamicView;

/**
 * Row holder like DynamicViewHolder, but with an attachment view instead of an image layout.
 */
public final class DynamicTextViewHolder
{
	RoundImageView avatarView;

	TextView nameView;

	TextView timeView;
	
	TextView titleView;
	
	TextView contentView;
	
	LinearLayout likeLayout;
	
	LinearLayout commentLayout;

	ImageView badgeView;
	
	TextView attachmentView;

	DynamicTextViewHolder(WeShopFriendDynamicView weShopFriendDynamicView)
	{
		
	}
}
