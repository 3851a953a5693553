/*
 * Holds the views of both halves of a shop home row. Each half has a clickable row, an image
 * inside a box, a title and a price. They are looked up once at inflation and reused when
 * ShopHomeAdapter binds a recycled row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopShopHomeView;

public final class ShopHomeViewHolder
{

    LinearLayout leftRow;
    ImageView leftImage;
    RelativeLayout leftImageBox;
    TextView leftTitle;
    TextView leftPrice;
    LinearLayout rightRow;
    ImageView rightImage;
    RelativeLayout rightImageBox;
    TextView rightTitle;
    TextView rightPrice;

    ShopHomeViewHolder(WeShopShopHomeView view)
    {
    }
}
