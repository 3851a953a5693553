package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.main;
import cn.ralrotra.client3316484.view.WeShopMyOrderView;

public final class MyOrderHomeClickListener
    implements android.view.View.OnClickListener
{

    private WeShopMyOrderView orderView;

    public MyOrderHomeClickListener(WeShopMyOrderView weshopmyorderview) {
        orderView = weshopmyorderview;
    }

    @Override
    public final void onClick(View view) {
        // CLEAR_TOP together with SINGLE_TOP brings back an existing main screen and finishes the
        // screens above it, instead of stacking a new one.
        Intent intent = new Intent(WeShopMyOrderView.getActivity(orderView), main.class);
        // setFlags replaces any earlier flags; addFlags then adds to them.
        intent.setFlags(0x4000000);
        intent.addFlags(0x20000000);
        WeShopMyOrderView.getActivity(orderView).startActivity(intent);
    }
}
