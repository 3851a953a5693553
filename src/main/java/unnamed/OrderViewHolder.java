/*
 * Holds the views of one order row so OrderAdapter can rebind a recycled row without looking them
 * up again; the constructor argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopMyOrderView;

public final class OrderViewHolder {
	
	OrderViewHolder(WeShopMyOrderView myOrderView) {
		
	}
	
    TextView actionView1;
    TextView actionView2;
    TextView countView;
    ImageView imageView;
    TextView itemCountView;
    TextView priceView;
    TextView statusView;
    TextView titleView;

}
