/*
 * Starts a product search when the keyboard's search action fires in the shop home search field.
 * It marks the view as searching, hides the keyboard and stores the typed text as the keywords for
 * searchItems. It clears that stored value afterwards, then empties and collapses the field.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopShopHomeView;

/**
 * 商家首页搜索监听
 *
 */
public final class ShopHomeSearchActionListener implements TextView.OnEditorActionListener {
    private WeShopShopHomeView view;

    public ShopHomeSearchActionListener(WeShopShopHomeView weShopShopHomeView) {
        this.view = weShopShopHomeView;
    }

    /**
     * Only the IME search action starts a search. Returning false lets the default editor
     * handling still run.
     */
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // ShopHomeSearchSuccessTask clears this flag when it puts new rows into an existing
            // adapter.
            WeShopShopHomeView.setSearching(this.view, true);
            WeShopShopHomeView.setSearchExpanded(this.view, false);
            ((InputMethodManager) WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getActivity(this.view).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Category 0 is the id passed to searchItems below, together with an empty tag.
            WeShopShopHomeView.setCategoryId(this.view, 0);
            if (!WeShopShopHomeView.getSearchInput(this.view).getText().equals("")) {
                WeShopShopHomeView.setKeywords(this.view, WeShopShopHomeView.getSearchInput(this.view).getText().toString());
            } else {
                WeShopShopHomeView.setKeywords(this.view, "");
            }
            this.view.searchItems(WeShopShopHomeView.getCategoryId(this.view), "", WeShopShopHomeView.getKeywords(this.view));
            // The stored keywords are cleared right after the call, so they are not kept on the
            // view once this search has started.
            WeShopShopHomeView.setKeywords(this.view, "");
            // After each search the field collapses to wrap-content width, is emptied and
            // loses focus.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            WeShopShopHomeView.getSearchInput(this.view).setText("");
            WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(layoutParams);
            // With focus turned off, the field cannot take input again until other code makes it
            // focusable.
            WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
        }
        return false;
    }
}
