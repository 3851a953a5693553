/*
 * Watches the search field and, each time its text becomes empty, clears the keyword and reloads
 * the first page of shops on a new thread; the other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3316484.view.WeShopAroundView;

public final class AroundSearchTextWatcher
  implements TextWatcher
{
  private WeShopAroundView aroundView;

  public AroundSearchTextWatcher(WeShopAroundView view)
  {
    this.aroundView = view;
  }

  @Override
  public final void afterTextChanged(Editable text)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
  {
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
  {
    // a cleared search field reloads the unfiltered list
    if (text.length() <= 0)
    {
      // The keyword is set to "" rather than null because AroundLoadTask calls equals on it.
      WeShopAroundView.setKeyword(this.aroundView, "");
      WeShopAroundView.setPage(this.aroundView, 1);
      // The list is cleared because loads append to it.
      WeShopAroundView.getShops(this.aroundView).clear();
      new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
    }
  }
}
