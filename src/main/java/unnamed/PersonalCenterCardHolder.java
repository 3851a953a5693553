/*
 * Plain holder for the avatar, text labels, level row, badge, banner and divider of one
 * personal-center card. Its constructor ignores the view it receives, and the fields are assigned
 * elsewhere in the package.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.component.LayoutImageView;
import cn.ralrotra.client3316484.component.RoundImageView;
import cn.ralrotra.client3316484.view.WeShopPersonalCenterView;

public final class PersonalCenterCardHolder {
    RoundImageView avatar;
    TextView nameView;
    TextView phoneView;
    TextView levelView;
    TextView pointsView;
    LinearLayout levelRow;
    ImageView badgeIcon;
	LayoutImageView bannerImage;
    View divider;

    PersonalCenterCardHolder(WeShopPersonalCenterView view) {
    }
}
