package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3316484.view.WeShopShopHomeView;

import java.util.TimerTask;

/**
 * 商铺首页键盘显示
 */
public final class ShopHomeKeyboardShower extends TimerTask {
    private WeShopShopHomeView view;

    public ShopHomeKeyboardShower(WeShopShopHomeView weShopShopHomeView) {
        this.view = weShopShopHomeView;
    }

    /**
     * The flags ask for a toggle with HIDE_NOT_ALWAYS, so one run may show or hide the
     * keyboard.
     */
    public final void run() {
        ((InputMethodManager) WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
