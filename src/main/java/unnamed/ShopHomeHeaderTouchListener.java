/*
 * Touch listener for the shop home screen that, on each touch, closes the activity menu and hides
 * the popup, then collapses the search field when its text is blank. It reads and changes the
 * view's state only through WeShopShopHomeView's static accessors, so it shares the search field
 * and the expanded flag with the other shop home listeners.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.ralrotra.client3316484.view.WeShopShopHomeView;

/**
 * 商铺首页触摸监听
 *
 */
public final class ShopHomeHeaderTouchListener implements View.OnTouchListener {
    private WeShopShopHomeView view;

    public ShopHomeHeaderTouchListener(WeShopShopHomeView weShopShopHomeView) {
        this.view = weShopShopHomeView;
    }

    public final boolean onTouch(View v, MotionEvent motionEvent) {
        // The menu and popup close on every touch, whatever the search field holds.
        WeShopShopHomeView.getActivity(this.view).closeMenu();
        WeShopShopHomeView.getPopupView(this.view).hide();
        // Only an empty or whitespace-only query collapses the search field to wrap-content
        // and hides the keyboard. Typed text keeps it open.
        if ("".equals(WeShopShopHomeView.getSearchInput(this.view).getText().toString().trim())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(layoutParams);
            WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
            WeShopShopHomeView.setSearchExpanded(this.view, false);
            ((InputMethodManager) WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getSearchInput(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returning false leaves the touch unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }
}
