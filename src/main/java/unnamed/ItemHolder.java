/*
 * Plain holder for the views of one icon item, plus a pending remove-favorite task; the adapter
 * argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 首页功能图标的视图
 */
final class ItemHolder
{
	ImageView icon;
	TextView text;
	TextView badge;        // 未读消息数
	FavRemoveTask task;    // 收藏列表: 取消收藏的请求

	ItemHolder(ItemAdapter adapter)
	{
	}
}
