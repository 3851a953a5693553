/*
 * Puts the search field into typing mode when tapped: the cursor shows, the hint is cleared, and
 * the search icon leaves the layout.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopAroundView;

public final class AroundSearchClickListener
  implements View.OnClickListener
{
  private WeShopAroundView aroundView;

  public AroundSearchClickListener(WeShopAroundView view)
  {
    this.aroundView = view;
  }

  @Override
  public final void onClick(View v)
  {
    WeShopAroundView.getSearchInput(this.aroundView).setCursorVisible(true);
    // The scroll and editor listeners put the hint back when the field is left empty.
    WeShopAroundView.getSearchInput(this.aroundView).setHint(null);
    // GONE, so the icon takes no space while typing.
    WeShopAroundView.getSearchIcon(this.aroundView).setVisibility(View.GONE);
  }
}
