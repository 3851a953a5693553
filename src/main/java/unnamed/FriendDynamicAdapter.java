/*
 * Adapter for the friend activity list with two row types: type 0 for entries with images and type
 * 1 for text-only entries. Both types inflate the same friend_dynamic_item layout but keep a
 * different holder in the view tag. bind fills the parts the two types share. The adapter is also
 * the item click listener, opening an entry's action.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.component.LayoutImageView;
import cn.ralrotra.client3316484.component.RoundImageView;
import cn.ralrotra.client3316484.view.WeShopFriendDynamicView;

/**
 * 好友动态的各行: 有图片的一行 (DynamicViewHolder) 与只有文字的一行 (DynamicTextViewHolder, 下方为分享的内容);
 * 点击一行打开它的功能项
 */
public final class FriendDynamicAdapter extends ListAdapterBase implements AdapterView.OnItemClickListener
{
	ArrayList<FriendItem> items;
	private WeShopFriendDynamicView view;
	private BaseActivity activity;

	public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, ArrayList<FriendItem> items)
	{
		super(activity, new AdapterData(), items);
		this.view = view;
		this.activity = activity;
		this.items = items;
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return items.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public int getViewTypeCount()
	{
		return 2;
	}

	public int getItemViewType(int position)
	{
		// Any image makes an entry type 0 and no images makes it type 1, matching the two types
		// from getViewTypeCount.
		return items.get(position).images.isEmpty() ? 1 : 0;
	}

	protected View createItemView(int position, View convertView, ViewGroup parent)
	{
		FriendItem item = items.get(position);
		// Android hands back only views of the same view type for recycling, so a reused row's tag
		// holds the matching holder class; only a freshly inflated row has no tag yet.
		if (convertView == null)
			convertView = LayoutInflater.from(activity).inflate(R.layout.friend_dynamic_item, null);
		View row = convertView;
		if (getItemViewType(position) == 0) {
			DynamicViewHolder holder = (DynamicViewHolder) row.getTag();
			// The child views are looked up once per row and cached in the tag for later binds.
			if (holder == null) {
				holder = new DynamicViewHolder(view);
				holder.avatarView = (RoundImageView) row.findViewById(R.id.dynamic_avatar);
				holder.nameView = (TextView) row.findViewById(R.id.dynamic_name);
				holder.badgeView = (ImageView) row.findViewById(R.id.dynamic_badge);
				holder.timeView = (TextView) row.findViewById(R.id.dynamic_time);
				holder.titleView = (TextView) row.findViewById(R.id.dynamic_title);
				holder.contentView = (TextView) row.findViewById(R.id.dynamic_content);
				holder.imageLayout = (LayoutImageView) row.findViewById(R.id.dynamic_images);
				row.setTag(holder);
			}
			bind(item, holder.avatarView, holder.nameView, holder.badgeView, holder.timeView, holder.titleView, holder.contentView);
			holder.imageLayout.setVisibility(View.VISIBLE);
			holder.imageLayout.setImageResource(activity, item.images);
		} else {
			DynamicTextViewHolder holder = (DynamicTextViewHolder) row.getTag();
			if (holder == null) {
				holder = new DynamicTextViewHolder(view);
				holder.avatarView = (RoundImageView) row.findViewById(R.id.dynamic_avatar);
				holder.nameView = (TextView) row.findViewById(R.id.dynamic_name);
				holder.badgeView = (ImageView) row.findViewById(R.id.dynamic_badge);
				holder.timeView = (TextView) row.findViewById(R.id.dynamic_time);
				holder.titleView = (TextView) row.findViewById(R.id.dynamic_title);
				holder.contentView = (TextView) row.findViewById(R.id.dynamic_content);
				holder.attachmentView = (TextView) row.findViewById(R.id.dynamic_attachment);
				row.setTag(holder);
			}
			bind(item, holder.avatarView, holder.nameView, holder.badgeView, holder.timeView, holder.titleView, holder.contentView);
			// A null attachment content hides the shared-content line; an empty string still shows
			// it, as an empty line.
			holder.attachmentView.setVisibility(item.attachment.content == null ? View.GONE : View.VISIBLE);
			holder.attachmentView.setText(item.attachment.content);
		}
		return row;
	}

	/**
	 * 两种行都有的部分: 头像, 名字, 认证标志 (1 买家, 其他为会员, 0 不显示), 时间, 做了什么, 文字
	 */
	private void bind(FriendItem item, RoundImageView avatar, TextView name, ImageView badge, TextView time, TextView title, TextView content)
	{
		// The avatar size is 40dp converted to pixels, e.g. 80 px at density 2, and is used both
		// for the sized URL and for loadImage, with activity.defaultAvatar passed along.
		int size = DisplayUtil.dipToPx(activity, 40);
		activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, item.user.avatarUrl, size, size), avatar, activity.defaultAvatar, size, size, null, 0);
		name.setText(item.user.name);
		// badge 0 hides the icon; 1 picks the certified-buyer image, and any other value picks the
		// VIP image.
		badge.setVisibility(item.user.badge == 0 ? View.GONE : View.VISIBLE);
		badge.setImageResource(item.user.badge == 1 ? R.drawable.icon_certified_buyer : R.drawable.icon_certified_vip);
		time.setText(item.time);
		title.setText(item.title);
		content.setText(item.text);
		// FriendItem fills text with optString, so it is not null here, and an empty text hides
		// the content view.
		content.setVisibility(item.text.equals("") ? View.GONE : View.VISIBLE);
	}

	/**
	 * Entries without an action do nothing when clicked.
	 */
	public void onItemClick(AdapterView<?> parent, View row, int position, long id)
	{
		// 页脚 (载入下一页) 不是一条动态
		if (position < items.size() && items.get(position).action != null)
			ActionRouter.openAction(activity, items.get(position).action, null);
	}
}
