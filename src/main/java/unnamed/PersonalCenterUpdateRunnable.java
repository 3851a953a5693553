package unnamed;

import cn.ralrotra.client3316484.view.WeShopPersonalCenterView;

final class PersonalCenterUpdateRunnable
  implements Runnable
{
  private PersonalCenterCollectRunnable parent;
  private ApiResult result;

  PersonalCenterUpdateRunnable(PersonalCenterCollectRunnable parent, ApiResult apiResult)
  {
    this.parent = parent;
    this.result = apiResult;
  }

  /**
   * Marks the shop collected and fills the collector count and status texts.
   */
  public final void run()
  {
    WeShopPersonalCenterView.getState(this.parent.view).collected = true;
    // The collect adds this user to the count, and the text shows the new count: with count 3
    // the text ends in 4.
    WeShopPersonalCenterView.getCollectorsView(this.parent.view).setText(WeShopPersonalCenterView.getContext(this.parent.view).getResources().getString(R.string.shop_collectors) + " " + ++WeShopPersonalCenterView.getState(this.parent.view).count);
    WeShopPersonalCenterView.getStatusView(this.parent.view).setText(WeShopPersonalCenterView.getContext(this.parent.view).getResources().getString(R.string.shop_collected));

    // A null data field keeps the previously stored data instead of clearing it.
    if (this.result.collectInfo != null)
        WeShopPersonalCenterView.getState(this.parent.view).data = this.result.collectInfo;
  }
}
