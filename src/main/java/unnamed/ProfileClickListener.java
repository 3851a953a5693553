package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopCommentListView;

final class ProfileClickListener implements View.OnClickListener {
    private CommentAdapter adapter;
    private CommentItem2 comment;
    ProfileClickListener(CommentAdapter adapter, CommentItem2 item) {
        this.adapter = adapter;
        comment = item;
    }

    @Override
    public final void onClick(View v) {
        // Opens the profile only for a positive userId, and never when the request type is 222.
        if (comment.userId > 0 && WeShopCommentListView.getRequest(adapter.listView).type != 222) {
            ActionItem ai = new ActionItem();
            ai.type = 200009;
            ai.query = "&hpUid=" + comment.userId;
            ActionRouter.route(adapter.activity, ai, null);
        }
    }
}
