/*
 * Opens the commenter's homepage as action type 200009 when the comment carries a positive
 * homepageUid; a zero or negative id makes the avatar click do nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

/**
 * <pre>
 *     desc   : 查看评论人的详细资料
 * </pre>
 */
final class UserProfileClickListener implements View.OnClickListener
{
	// 内部引用
	private CommentListAdapter adapter;

	private ItemComment item;

	UserProfileClickListener(CommentListAdapter adapter, ItemComment item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v)
	{
		if (item.homepageUid > 0L)
		{
			ActionItem params = new ActionItem();
			params.actionType = 200009;
			// For example, a homepageUid of 42 gives "&hpUid=42".
			params.actionParam = "&hpUid=" + item.homepageUid;

			ActionRouter.openAction(WeShopDetailPageView.getActivity(adapter.pageView), params, null);
		}
	}
}
