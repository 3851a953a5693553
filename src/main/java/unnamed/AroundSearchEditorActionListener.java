package unnamed;

import android.view.View;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopAroundView;

/**
 * Starts a keyword search from the keyboard's action key.
 */
public final class AroundSearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  private WeShopAroundView aroundView;

  public AroundSearchEditorActionListener(WeShopAroundView paramWeShopAroundView)
  {
    this.aroundView = paramWeShopAroundView;
  }

  @Override
  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = false;
    // Handles the search, next, go and done actions (3, 5, 2, 6). Others return false so default
    // handling runs.
    if ((paramInt == 3) || (paramInt == 5) || (paramInt == 2) || (paramInt == 6))
    {
      if (this.aroundView.inputManager.isActive())
      {
        this.aroundView.inputManager.hideSoftInputFromWindow(paramTextView.getApplicationWindowToken(), 0);
        if (WeShopAroundView.getSearchInput(this.aroundView).getText().toString().equals(""))
        {
          WeShopAroundView.getSearchInput(this.aroundView).setHint(R.string.around_search_hint);
          WeShopAroundView.getSearchIcon(this.aroundView).setVisibility(View.VISIBLE);
        }
        WeShopAroundView.getSearchInput(this.aroundView).setCursorVisible(false);
      }
      WeShopAroundView.setKeyword(this.aroundView, WeShopAroundView.getSearchInput(this.aroundView).getText().toString());
      // A keyword search restarts at page 1 with an empty list, because the load task appends.
      if (!WeShopAroundView.getKeyword(this.aroundView).equals(""))
      {
        WeShopAroundView.setPage(this.aroundView, 1);
        WeShopAroundView.getShops(this.aroundView).clear();
        new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
        bool = true;
      }
      else
      {
        // An empty keyword is consumed without loading. The text watcher already reloads when the
        // field is cleared.
        bool = true;
      }
    }
    return bool;
  }
}
