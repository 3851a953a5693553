/*
 * Binds each comment in a shared list to a row view of the comment list screen and attaches the
 * reply, approval, delete and profile click handlers. The list passed in is kept as comments and
 * is read directly by getCount, getItem and ReplyClickListener. Other code that adds to or removes
 * from that same list object shows the change after notifyDataSetChanged. The screen's request
 * type decides whether a row shows the approval bar or the reply icon.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.component.LayoutImageView;
import cn.ralrotra.client3316484.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentAdapter extends ListAdapterBase {
	 final WeShopCommentListView listView;
	 BaseActivity activity;
	 private LayoutInflater inflater;
	 /**
	  * This is the same list object handed to the base constructor. It is a raw list, so each
	  * element is cast to ItemComment when read.
	  */
	 ArrayList comments;
	 /**
	  * Pixel size of 40 dp. It is used both as the requested avatar image size and as the size of
	  * the loaded view.
	  */
	 private int avatarSize;
	
	 public CommentAdapter(WeShopCommentListView view, BaseActivity activity, AdapterData adapterData, ArrayList items) {
		super(activity, adapterData, items);
		listView = view;
		this.activity = activity;
        inflater = LayoutInflater.from(activity);
        comments = items;         
        avatarSize = DisplayUtil.dipToPx(activity, 40.0F);
	}

	@Override
	public final int getCount() {
		return comments.size();
	}

	@Override
	public final Object getItem(int index) {
		return comments.get(index);
	}

	@Override
	public final long getItemId(int index) {
		// The position doubles as the id, so ids move when rows are inserted or removed above.
		return index;
	}

	@Override
	public final View createItemView(int position, View convertView, ViewGroup parent) {
		ItemComment item = (ItemComment) comments.get(position);
        
        // A missing comment or a null avatarUrl skips all binding and returns convertView as
        // given. The null test also lets the avatarUrl.equals call below run.
        if (item == null || item.avatarUrl == null) {
            return convertView;
        }
        
        CommentItemHolder holder;
        View view = null;
        
        // A recycled view is reused only when it carries a holder tag. Otherwise a fresh row is
        // inflated, and its child views are looked up once and kept in the holder.
        if (convertView != null && convertView.getTag() != null) {
            view = convertView;
            holder = (CommentItemHolder)view.getTag();    
        } else {                
            view = inflater.inflate(R.layout.weshop_comment_list_item, null);
            holder = new CommentItemHolder(listView);
            holder.avatar = (ImageView)view.findViewById(R.id.tweet_picture);
            holder.nameText = (TextView)view.findViewById(R.id.tweet_name); 
            holder.badgeView = (ImageView)view.findViewById(R.id.tweet_v);
            holder.timeText = (TextView)view.findViewById(R.id.tweet_time);
            holder.contentText = (TextView) view.findViewById(R.id.tweet_text);
            holder.replyImage = (ImageView)view.findViewById(R.id.tweet_image1);
        	holder.deleteText = (TextView)view.findViewById(R.id.bottom_text_name);
            holder.pictures = (LayoutImageView)view.findViewById(R.id.tweet_images);
            holder.likeText = (TextView)view.findViewById(R.id.bottom_text_count);
            holder.likeBar = (LinearLayout)view.findViewById(R.id.bottom_bar);
            view.setTag(holder);
        }

		// Type 222 shows the bottom bar with the reply count and hides replyImage; every other type
		// does the opposite.
		if (WeShopCommentListView.getAction(listView).actionType == 222) {
			holder.likeBar.setVisibility(View.VISIBLE);
			holder.replyImage.setVisibility(View.GONE);
			// The label is comment_like, a space and approvalCount, so a count of 3 ends in " 3".
			// ApprovalSuccessRunnable rebuilds it the same way after an approval.
			holder.likeText.setText(activity.getResources().getString(R.string.comment_like) + " " + item.approvalCount);
		} else {
			holder.replyImage.setVisibility(View.VISIBLE);
			holder.likeBar.setVisibility(View.GONE);
		}
        // Each field below sets its visibility both ways, since a recycled row keeps whatever
        // state the previous comment left on it.
        if (item.images != null && item.images.size() > 0) {
    		holder.pictures.setVisibility(View.VISIBLE);
            holder.pictures.setImageResource(activity, item.images);
        } else {
       		holder.pictures.setVisibility(View.GONE);
        }
        
        if (!item.avatarUrl.equals("")) {
            holder.avatar.setVisibility(View.VISIBLE);
            activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, item.avatarUrl, avatarSize, avatarSize),
                    holder.avatar, activity.defaultImage, avatarSize, avatarSize, null, 0);
        } else {
            holder.avatar.setVisibility(View.GONE);
        }
        if (!item.userName.equals("")) {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(item.userName);
        } else {
            holder.nameText.setVisibility(View.GONE);
        }
        // A badgeType of 0 hides the badge. A value of 1 shows the certified-buyer drawable, and
        // any other value shows the certified-VIP drawable.
        if (item.badgeType != 0) {
        	holder.badgeView.setVisibility(View.VISIBLE);
            if (item.badgeType == 1) {
            	holder.badgeView.setImageResource(R.drawable.icon_certified_buyer);
            } else {
            	holder.badgeView.setImageResource(R.drawable.icon_certified_vip);
            }
        } else {
        	holder.badgeView.setVisibility(View.GONE);
        }
        if (!item.time.equals("")) {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(item.time);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }        
        if (!item.content.equals("")) {
        	holder.contentText.setVisibility(View.VISIBLE);
        	holder.contentText.setText(item.content);
        } else {
        	holder.contentText.setVisibility(View.GONE);
        }
        
        // Only comments marked canDelete get a delete handler, built with the row position that
        // the later fade-out uses to find the row.
        if (item.canDelete) {
            holder.deleteText.setVisibility(View.VISIBLE);
            holder.deleteText.setOnClickListener(new CommentDeleteClickListener(this, item, position));
        } else {
            holder.deleteText.setVisibility(View.GONE);
        }

        // New listeners are attached on every bind, so they refer to the comment now shown and not
        // to the one the recycled view held before.
        holder.replyImage.setOnClickListener(new ReplyClickListener(this, item, position));
        holder.likeBar.setOnClickListener(new ApproveClickListener(this, item, holder));
        holder.avatar.setOnClickListener(new ProfileClickListener(this, item));
        
        return view;
	}
}
