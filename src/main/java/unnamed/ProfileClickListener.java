/*
 * Opens the commenter's profile as a type 200009 action with the parameter &hpUid= and the userId,
 * e.g. &hpUid=42. The click does nothing when userId is not positive or the request type is 222.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

final class ProfileClickListener implements View.OnClickListener {
    private CommentAdapter adapter;
    private ItemComment comment;
    ProfileClickListener(CommentAdapter adapter, ItemComment item) {
        this.adapter = adapter;
        comment = item;
    }

    @Override
    public final void onClick(View v) {
        if (comment.userId > 0 && WeShopCommentListView.getAction(adapter.listView).actionType != 222) {
            ActionItem item = new ActionItem();
            item.actionType = 200009;
            item.actionParam = "&hpUid=" + comment.userId;
            ActionRouter.openAction(adapter.activity, item, null);
        }
    }
}
