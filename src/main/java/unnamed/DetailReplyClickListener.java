/*
 * Starts a reply to a comment. It focuses the comment input with the reply background, fills it
 * with "@name:", puts the cursor after that prefix and opens the soft keyboard. It then stores the
 * target user and comment ids on the page.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

/**
 * <pre>
 *     desc   : 评论回复列表的点击事件绑定
 * </pre>
 */
final class DetailReplyClickListener implements View.OnClickListener
{
	private CommentListAdapter adapter;

	private ItemComment item;
	
	private int position;

	DetailReplyClickListener(CommentListAdapter adapter, ItemComment item, int position)
	{
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	public final void onClick(View v)
	{
		WeShopDetailPageView.getCommentInput(adapter.pageView).setBackgroundResource(R.drawable.weshop_inputbox2);
		WeShopDetailPageView.getCommentInput(adapter.pageView).requestFocus();
		WeShopDetailPageView.setReplyPrefix(adapter.pageView, "@" + item.userName + ":");
		WeShopDetailPageView.getCommentInput(adapter.pageView).setText(WeShopDetailPageView.getReplyPrefix(adapter.pageView));
		// The prefix is the name plus two characters, so for "Ann" the text "@Ann:" has length 5
		// and the cursor lands at its end.
		WeShopDetailPageView.getCommentInput(adapter.pageView).setSelection(item.userName.length() + 2);

		InputMethodManager imm = (InputMethodManager) WeShopDetailPageView.getCommentInput(adapter.pageView).getContext().getSystemService(BaseActivity.INPUT_METHOD_SERVICE);
		imm.showSoftInput(WeShopDetailPageView.getCommentInput(adapter.pageView), 0);

		// Both ids come from the list entry at the position captured at bind time.
		WeShopDetailPageView.setReplyUserId(adapter.pageView, ((ItemComment) adapter.items.get(position)).userId);
		WeShopDetailPageView.setReplyCommentId(adapter.pageView, ((ItemComment) adapter.items.get(position)).commentId);
	}
}
