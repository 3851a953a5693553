/*
 * Handles a touch on the shop home screen by closing the activity menu and, when the search field
 * is blank, collapsing it and hiding the keyboard. Unlike the View.OnTouchListener versions, it
 * does not hide the popup view and returns nothing, so it has no say in whether the touch is
 * consumed.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.ralrotra.client3316484.view.WeShopShopHomeView;

/**
 * 商铺首页触摸处理
 *
 */
public final class ShopHomeTouchHandler implements TouchListener {
    private WeShopShopHomeView view;

    public ShopHomeTouchHandler(WeShopShopHomeView weShopShopHomeView) {
        this.view = weShopShopHomeView;
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
        // The menu closes on every touch, even when the field holds text.
        WeShopShopHomeView.getActivity(this.view).closeMenu();
        // For a blank or whitespace-only query, collapse the field to wrap-content, drop
        // focus, mark it not expanded and hide the keyboard.
        if ("".equals(WeShopShopHomeView.getSearchInput(this.view).getText().toString().trim())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(layoutParams);
            WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
            WeShopShopHomeView.setSearchExpanded(this.view, false);
            ((InputMethodManager) WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getSearchInput(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
