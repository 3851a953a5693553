package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3316484.view.WeShopAroundView;

/**
 * Reloads the unfiltered shop list when the search field becomes empty.
 */
public final class AroundSearchTextWatcher
  implements TextWatcher
{
  private WeShopAroundView aroundView;

  public AroundSearchTextWatcher(WeShopAroundView paramWeShopAroundView)
  {
    this.aroundView = paramWeShopAroundView;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // a cleared search field reloads the unfiltered list
    if (paramCharSequence.length() <= 0)
    {
      WeShopAroundView.setKeyword(this.aroundView, "");
      WeShopAroundView.setPage(this.aroundView, 1);
      WeShopAroundView.getShops(this.aroundView).clear();
      new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
    }
  }
}
