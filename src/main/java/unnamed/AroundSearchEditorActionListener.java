/*
 * Starts a keyword search when the keyboard's search, next, go or done key is pressed. It hides
 * the keyboard, restores the hint and icon for an empty field, and stores the field's text as the
 * keyword. For a non-empty keyword it resets to page 1, clears the shop list and loads on a new
 * thread, since the load task appends.
 */
package unnamed;

import android.view.View;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopAroundView;

public final class AroundSearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  private WeShopAroundView aroundView;

  public AroundSearchEditorActionListener(WeShopAroundView view)
  {
    this.aroundView = view;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    boolean handled = false;
    // Handles the search, next, go and done actions. Others return false so default
    // handling runs.
    if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_GO) || (actionId == EditorInfo.IME_ACTION_DONE))
    {
      // Keyboard and cursor are tidied only while the input method is active; the keyword and
      // search steps below run either way.
      if (this.aroundView.inputManager.isActive())
      {
        this.aroundView.inputManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
        if (WeShopAroundView.getSearchInput(this.aroundView).getText().toString().equals(""))
        {
          WeShopAroundView.getSearchInput(this.aroundView).setHint(R.string.around_search_hint);
          WeShopAroundView.getSearchIcon(this.aroundView).setVisibility(View.VISIBLE);
        }
        WeShopAroundView.getSearchInput(this.aroundView).setCursorVisible(false);
      }
      WeShopAroundView.setKeyword(this.aroundView, WeShopAroundView.getSearchInput(this.aroundView).getText().toString());
      // An empty keyword starts no load here; AroundSearchTextWatcher reloads the unfiltered list
      // when the field becomes empty.
      if (!WeShopAroundView.getKeyword(this.aroundView).equals(""))
      {
        WeShopAroundView.setPage(this.aroundView, 1);
        WeShopAroundView.getShops(this.aroundView).clear();
        new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
        handled = true;
      }
      else
      {
        // The key is still reported as handled, so an empty search does not fall through to
        // default handling.
        handled = true;
      }
    }
    return handled;
  }
}
