package unnamed;

import android.content.Intent;

import cn.ralrotra.client3316484.view.WeShopOrderDetailPage;

public final class DetailActivityResultHandler
  implements ActivityResultListener
{
  final WeShopOrderDetailPage page;

  public DetailActivityResultHandler(WeShopOrderDetailPage paramWeShopOrderDetailPage)
  {
      this.page = paramWeShopOrderDetailPage;
  }

  /**
   * Only result code 60235 (the order changed) is handled; every other result is ignored.
   */
  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    if (paramInt2 == 60235)
       new Thread(new ThreadStartRunnable(this, paramInt2)).start();
  }
}
