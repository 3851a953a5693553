package unnamed;

import cn.ralrotra.client3316484.view.WeShopPersonalCenterView;

/**
 * Collects the owner's shop and hands a successful result to the view's handler for display.
 */
public final class PersonalCenterCollectRunnable
  implements Runnable
{
  final WeShopPersonalCenterView view;

  public PersonalCenterCollectRunnable(WeShopPersonalCenterView view)
  {
    this.view = view;
  }

  public final void run()
  {
    try
    {
      ApiResult result = ApiClient.collectShop(WeShopPersonalCenterView.getContext(this.view), WeShopPersonalCenterView.getState(this.view).config.shopId);
      // A response without success is not posted, so the view keeps its current content.
      if (result.status.success)
      WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterUpdateRunnable(this, result));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
