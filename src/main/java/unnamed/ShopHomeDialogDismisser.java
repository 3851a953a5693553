/*
 * Closes the dialog whose button was pressed and does nothing else; the shop home view passed to
 * the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopShopHomeView;

/**
 * 商铺首页Dialog取消
 *
 */
public final class ShopHomeDialogDismisser implements DialogInterface.OnClickListener {
    public ShopHomeDialogDismisser(WeShopShopHomeView weShopShopHomeView) {
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
