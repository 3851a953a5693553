package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopPersonalCenterView;

/**
 * Holds the row views of a personal-center list item. The constructor argument is not stored.
 */
public final class PersonalCenterHolder {
    ImageView iconA;
    ImageView iconB;
    TextView titleView;
    TextView subtitleView;
    TextView valueView;
    TextView countView;
    LinearLayout orderRow;
    LinearLayout addressRow;

    PersonalCenterHolder(WeShopPersonalCenterView view) {
    }
}
