/*
 * Builds the personal page list in code with two view types: position 0 is the owner's card, and
 * every later position is a row of two shop entries from the same HomePageResult. setResult swaps
 * the data and refreshes, and until it is called the list is empty. Each view is built once when
 * convertView is null, with its children kept in a holder set as the tag. Every later call only
 * rebinds data, so a recycled view must come back to the builder of its own type.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.component.LayoutImageView;
import cn.ralrotra.client3316484.component.RoundImageView;
import cn.ralrotra.client3316484.view.WeShopPersonalCenterView;

/**
 * 个人主页的列表: 第一行是主人的名片 (横幅, 头像, 名字与认证标志, 电话, 等级与积分), 以下每行两个商品; 点击商品打开它的功能项
 */
public final class PersonalCenterAdapter extends BaseAdapter
{
	final BaseActivity activity;
	final WeShopPersonalCenterView view;
	/**
	 * Null until setResult, and getCount reports 0 while it is null.
	 */
	private HomePageResult result;

	public PersonalCenterAdapter(BaseActivity activity, WeShopPersonalCenterView view)
	{
		this.activity = activity;
		this.view = view;
	}

	public void setResult(HomePageResult result)
	{
		this.result = result;
		notifyDataSetChanged();
	}

	public int getCount()
	{
		// One card row plus entries paired two per row, rounding up: 5 entries give 1 + 6/2 = 4
		// rows.
		return result == null ? 0 : 1 + (result.entries.size() + 1) / 2;
	}

	public Object getItem(int position)
	{
		return position;
	}

	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public int getViewTypeCount()
	{
		return 2;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Matches the two layouts built in getView, so ListView hands a card view back only to
		// card and a row view only to row; the tag casts rely on this.
		return position == 0 ? 0 : 1;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Rows are numbered from 0 after the card, so list position 3 is row 2, holding entries 4
		// and 5.
		return position == 0 ? card(convertView) : row(position - 1, convertView);
	}

	private View card(View convertView)
	{
		if (convertView == null) {
			PersonalCenterCardHolder holder = new PersonalCenterCardHolder(view);
			LinearLayout card = vertical();
			holder.bannerImage = new LayoutImageView(activity, null);
			card.addView(holder.bannerImage);
			LinearLayout top = new LinearLayout(activity);
			top.setGravity(Gravity.CENTER_VERTICAL);
			holder.avatar = new RoundImageView(activity, null);
			// The same 60 dp is converted again below for the image request, so both sizes must
			// change together.
			int size = DisplayUtil.dipToPx(activity, 60);
			top.addView(holder.avatar, new LinearLayout.LayoutParams(size, size));
			holder.nameView = text();
			holder.nameView.setTextSize(18);
			top.addView(holder.nameView);
			holder.badgeIcon = new ImageView(activity);
			top.addView(holder.badgeIcon);
			card.addView(top);
			holder.phoneView = text();
			card.addView(holder.phoneView);
			// 等级与积分
			holder.levelRow = new LinearLayout(activity);
			holder.levelView = text();
			holder.levelRow.addView(holder.levelView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
			holder.pointsView = text();
			holder.levelRow.addView(holder.pointsView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
			card.addView(holder.levelRow);
			holder.divider = new View(activity);
			holder.divider.setBackgroundResource(R.color.detail_line);
			card.addView(holder.divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
			card.setTag(holder);
			convertView = card;
		}
		// Runs for new and recycled cards alike, so every field is set each time and no earlier
		// owner data stays.
		PersonalCenterCardHolder holder = (PersonalCenterCardHolder) convertView.getTag();
		holder.bannerImage.setImageResource(activity, result.banners);
		int size = DisplayUtil.dipToPx(activity, 60);
		activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, result.avatarUrl, size, size), holder.avatar, activity.defaultAvatar,
				size, size, null, 0);
		holder.nameView.setText(result.name);
		// Badge 0 hides the icon; 1 shows the certified buyer icon, and any other value shows the
		// VIP icon.
		holder.badgeIcon.setVisibility(result.badge == 0 ? View.GONE : View.VISIBLE);
		holder.badgeIcon.setImageResource(result.badge == 1 ? R.drawable.icon_certified_buyer : R.drawable.icon_certified_vip);
		holder.phoneView.setText(result.phone);
		holder.levelView.setText(result.level);
		holder.pointsView.setText(activity.getString(R.string.home_points, result.points));
		return convertView;
	}

	/**
	 * 一行两个商品: 左边leftCell, 右边rightCell (商品为单数时最后一行的右边空着)
	 */
	private View row(int index, View convertView)
	{
		if (convertView == null) {
			PersonalCenterHolder holder = new PersonalCenterHolder(view);
			LinearLayout row = new LinearLayout(activity);
			holder.leftCell = vertical();
			holder.leftImage = new ImageView(activity);
			holder.leftCell.addView(holder.leftImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dipToPx(activity, 100)));
			holder.leftTitle = text();
			holder.leftCell.addView(holder.leftTitle);
			holder.leftPrice = text();
			holder.leftCell.addView(holder.leftPrice);
			row.addView(holder.leftCell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
			holder.rightCell = vertical();
			holder.rightImage = new ImageView(activity);
			holder.rightCell.addView(holder.rightImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dipToPx(activity, 100)));
			holder.rightTitle = text();
			holder.rightCell.addView(holder.rightTitle);
			holder.rightPrice = text();
			holder.rightCell.addView(holder.rightPrice);
			row.addView(holder.rightCell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
			row.setTag(holder);
			convertView = row;
		}
		PersonalCenterHolder holder = (PersonalCenterHolder) convertView.getTag();
		// The left entry exists for every row: with 5 entries the last row, index 2, reads entry
		// 4.
		ShopEntry left = result.entries.get(index * 2);
		bind(left, holder.leftImage, holder.leftTitle, holder.leftPrice);
		// A new listener on each bind ties the click to the entry shown now, not the one the
		// recycled view first held.
		holder.leftCell.setOnClickListener(new PersonalCenterLeftClickListener(this, left));
		boolean paired = index * 2 + 1 < result.entries.size();
		// INVISIBLE rather than GONE keeps the lone left cell at half width; with 5 entries row 2
		// checks index 5, which is not below 5, so its right cell hides.
		holder.rightCell.setVisibility(paired ? View.VISIBLE : View.INVISIBLE);
		if (paired) {
			ShopEntry right = result.entries.get(index * 2 + 1);
			bind(right, holder.rightImage, holder.rightTitle, holder.rightPrice);
			holder.rightCell.setOnClickListener(new PersonalCenterRightClickListener(this, right));
		}
		return convertView;
	}

	private void bind(ShopEntry entry, ImageView image, TextView title, TextView price)
	{
		int size = DisplayUtil.dipToPx(activity, 100);
		// An entry with no images passes an empty string as the source instead of reading index 0.
		activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, entry.images.isEmpty() ? "" : entry.images.get(0), size, size),
				image, activity.defaultImage, size, size, null, 0);
		title.setText(entry.title);
		// A null price leaves the text blank instead of calling getText.
		price.setText(entry.price == null ? "" : entry.price.getText());
	}

	private LinearLayout vertical()
	{
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(8, 8, 8, 8);
		return layout;
	}

	private TextView text()
	{
		TextView text = new TextView(activity);
		text.setPadding(8, 4, 8, 4);
		return text;
	}
}
