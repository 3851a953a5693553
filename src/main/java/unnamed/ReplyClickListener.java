/*
 * Turns the list view's comment input into a reply to one comment. It highlights and focuses the
 * box, fills it with an @name: prefix and places the cursor after it. It then opens the soft
 * keyboard and records the reply ids on the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

final class ReplyClickListener implements View.OnClickListener {
    private CommentAdapter adapter;
    private ItemComment comment;
    private int position;
    ReplyClickListener(CommentAdapter adapter, ItemComment item, int position) {
        this.adapter = adapter;
        this.comment = item;
        this.position = position;
    }

    /*
     * 回复功能的实现
     */
    @Override
    public final void onClick(View v) {
        WeShopCommentListView.getCommentInput(adapter.listView).setBackgroundResource(R.drawable.weshop_inputbox2);
        WeShopCommentListView.getCommentInput(adapter.listView).requestFocus(); 
        WeShopCommentListView.setReplyPrefix(adapter.listView, "@" + comment.userName + ":");
        WeShopCommentListView.getCommentInput(adapter.listView).setText(WeShopCommentListView.getReplyPrefix(adapter.listView));
        // The prefix is the name plus two characters for @ and the colon, so the name Ann puts the
        // cursor at 5, just after "@Ann:".
        WeShopCommentListView.getCommentInput(adapter.listView).setSelection(comment.userName.length() + 2);
        ((InputMethodManager) WeShopCommentListView.getCommentInput(adapter.listView).getContext().
        		getSystemService(Context.INPUT_METHOD_SERVICE)).
        		showSoftInput(WeShopCommentListView.getCommentInput(adapter.listView), 0);
        // Both ids are read from the adapter's list at the bound position, and the reply user id
        // is taken from that comment's parentId.
        WeShopCommentListView.setReplyUserId(adapter.listView, ((ItemComment) adapter.comments.get(position)).parentId);
        WeShopCommentListView.setReplyCommentId(adapter.listView, ((ItemComment) adapter.comments.get(position)).commentId);
    }
}
