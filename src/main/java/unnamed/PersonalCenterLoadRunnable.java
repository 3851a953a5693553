package unnamed;

import cn.ralrotra.client3316484.view.WeShopPersonalCenterView;

/**
 * Fetches personal center data and hands a successful result to the view's handler for display.
 */
public final class PersonalCenterLoadRunnable
  implements Runnable
{
  final WeShopPersonalCenterView view;

  public PersonalCenterLoadRunnable(WeShopPersonalCenterView view)
  {
    this.view = view;
  }

  public final void run()
  {
    try
    {
      ApiResult result = ApiClient.collectShop(WeShopPersonalCenterView.getContext(this.view), WeShopPersonalCenterView.getState(this.view).config.apiKey);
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
