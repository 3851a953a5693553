/*
 * Click handler on the order list that returns to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.main;
import cn.ralrotra.client3316484.view.WeShopMyOrderView;

public final class MyOrderHomeClickListener
    implements android.view.View.OnClickListener
{

    private WeShopMyOrderView orderView;

    public MyOrderHomeClickListener(WeShopMyOrderView myOrderView) {
        orderView = myOrderView;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(WeShopMyOrderView.getActivity(orderView), main.class);
        // CLEAR_TOP finishes the activities above an existing main activity and SINGLE_TOP reuses
        // that instance instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopMyOrderView.getActivity(orderView).startActivity(intent);
    }
}
