/*
 * Groups the text, image and layout views of one comment row in package-visible fields; the
 * constructor takes the comment list view but keeps no reference to it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.component.LayoutImageView;
import cn.ralrotra.client3316484.view.WeShopCommentListView;

public final class CommentItemHolder {
    TextView deleteText;
    TextView timeText;
    TextView contentText;
    TextView nameText;
    TextView likeText;
    ImageView avatar;
    ImageView badgeView;
    LinearLayout likeBar;
    LayoutImageView pictures;
    ImageView replyImage;
    
    CommentItemHolder(WeShopCommentListView view) {}
}
