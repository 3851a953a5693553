/*
 * Holder for a two-cell personal-center row, with a left and a right cell that each have an image,
 * a title and a price view; its constructor stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopPersonalCenterView;

public final class PersonalCenterHolder {
    ImageView leftImage;
    ImageView rightImage;
    TextView leftTitle;
    TextView leftPrice;
    TextView rightTitle;
    TextView rightPrice;
    LinearLayout leftCell;
    LinearLayout rightCell;

    PersonalCenterHolder(WeShopPersonalCenterView view) {
    }
}
