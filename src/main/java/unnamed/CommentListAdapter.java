/*
 * Binds the comment list of a detail page, one ItemComment per row. Each row is inflated once and
 * then reused through a CommentViewHolder kept in the view tag. Each field of a comment decides
 * whether its view is shown. Every bind attaches fresh click listeners for delete, reply and the
 * avatar, and these carry the item and position so that a recycled row acts on the comment it
 * shows now.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.component.LayoutImageView;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Adapter for the comment list. Every entry in items must be a ItemComment, since getView casts
 * each one.
 */
public final class CommentListAdapter extends BaseAdapter
{
	// 内部属性
	final WeShopDetailPageView pageView;
	
	private LayoutInflater inflater;
	
	/**
	 * The list is shared, not copied: FadeOutListener removes deleted comments from it and
	 * DetailReplyClickListener reads it by position.
	 */
	ArrayList items;
	
	/**
	 * Avatar edge in pixels, 40 dip converted by DisplayUtil.dipToPx, used for both the requested
	 * image size and the loader's target size.
	 */
	private int avatarSize;

	public CommentListAdapter(WeShopDetailPageView view, ArrayList list)
	{
		this.pageView = view;
		this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(pageView));
		this.items = list;
		this.avatarSize = DisplayUtil.dipToPx(WeShopDetailPageView.getActivity(view), 40.0f);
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
		// Every entry must be an ItemComment or this cast throws; a null entry skips binding and
		// returns convertView as given.
		ItemComment item = (ItemComment) items.get(position);

		if (item != null)
		{
			CommentViewHolder holder;

			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.weshop_commentitem, null);

				holder = new CommentViewHolder(this);
				holder.avatarView = (ImageView) convertView.findViewById(R.id.weshop_comment_avatar);
				holder.nameView = (TextView) convertView.findViewById(R.id.weshop_comment_name);
				holder.badgeView = (ImageView) convertView.findViewById(R.id.weshop_comment_badge);
				holder.timeView = (TextView) convertView.findViewById(R.id.weshop_comment_time);
				holder.contentView = (TextView) convertView.findViewById(R.id.weshop_comment_content);
				holder.replyButton = (ImageView) convertView.findViewById(R.id.weshop_comment_delete);
				holder.deleteButton = (TextView) convertView.findViewById(R.id.weshop_comment_reply);
				holder.imageLayout = (LayoutImageView) convertView.findViewById(R.id.weshop_comment_images);

				// The holder travels in the tag, so a recycled row is bound without another
				// findViewById pass.
				convertView.setTag(holder);
			}
			else
			{
				holder = (CommentViewHolder) convertView.getTag();
			}

			// 设置数据
			if (item.images == null || item.images.size() <= 0)
			{
				holder.imageLayout.setVisibility(View.GONE);
			}
			else
			{
				holder.imageLayout.setVisibility(View.VISIBLE);
				holder.imageLayout.setImageResource(WeShopDetailPageView.getActivity(pageView), item.images);
			}

			// Each text field below is shown only when non-empty and hidden otherwise; the fields
			// must be non-null, since equals is called on them.
			if (item.avatarUrl.equals("") == false)
			{
				holder.avatarView.setVisibility(View.VISIBLE);
				
				WeShopDetailPageView.getActivity(pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(pageView), ApiClient.getSizedImageUrl(WeShopDetailPageView.getActivity(pageView), item.avatarUrl, avatarSize, avatarSize), holder.avatarView, WeShopDetailPageView.getActivity(pageView).defaultImage, avatarSize, avatarSize, null, 0);
			}
			else
			{
				holder.avatarView.setVisibility(View.GONE);
			}

			if (item.userName.equals("") == false)
			{
				holder.nameView.setVisibility(View.VISIBLE);
				holder.nameView.setText(item.userName);
			}
			else
			{
				holder.nameView.setVisibility(View.GONE);
			}

			// A badgeType of 0 hides the badge, 1 shows the certified buyer icon, and any other
			// value shows the VIP icon.
			if (item.badgeType != 0)
			{
				holder.badgeView.setVisibility(View.VISIBLE);

				if (item.badgeType == 1)
				{
					holder.badgeView.setImageResource(R.drawable.icon_certified_buyer);
				}
				else
				{
					holder.badgeView.setImageResource(R.drawable.icon_certified_vip);
				}
			}
			else
			{
				holder.badgeView.setVisibility(View.GONE);
			}

			if (item.time.equals("") == false)
			{
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(item.time);
			}
			else
			{
				holder.timeView.setVisibility(View.GONE);
			}

			if (item.content.equals("") == false)
			{
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setText(item.content);
			}
			else
			{
				holder.contentView.setVisibility(View.GONE);
			}

			// The delete control shows only for comments marked canDelete, but its listener is
			// attached either way.
			if (item.canDelete)
			{
				holder.deleteButton.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.deleteButton.setVisibility(View.GONE);
			}

			// Listeners are rebuilt on every bind because a recycled view would otherwise keep the
			// item and position of the row it showed before.
			holder.deleteButton.setOnClickListener(new DeleteClickListener(this, item, position));
			holder.replyButton.setOnClickListener(new DetailReplyClickListener(this, item, position));
			holder.avatarView.setOnClickListener(new UserProfileClickListener(this, item));
		}

		return convertView;
	}
}
