/*
 * Caches the views of one comment row; CommentListAdapter fills it and stores it in the row's tag,
 * and the adapter argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.component.LayoutImageView;

final class CommentViewHolder
{
	ImageView avatarView;// 用户头像

	TextView nameView;// 用户名称
	
	ImageView badgeView;
	
	TextView timeView;
	
	TextView contentView;

	ImageView replyButton;
	
	TextView deleteButton;
	
	LayoutImageView imageLayout;

	CommentViewHolder(CommentListAdapter adapter)
	{
		
	}
}
