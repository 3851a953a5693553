package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.component.LayoutImageView;
import cn.ralrotra.client3316484.view.WeShopCommentListView;

/**
 * View references for one row of WeShopCommentListView; the constructor keeps nothing from its
 * argument.
 */
public final class CommentItemHolder {
    TextView countText;
    TextView timeText;
    TextView contentText;
    TextView nameText;
    TextView replyText;
    ImageView avatar;
    ImageView picView;
    LinearLayout imageRow;
    LayoutImageView pictures;
    ImageView image1;
    
    CommentItemHolder(WeShopCommentListView view) {}
}
