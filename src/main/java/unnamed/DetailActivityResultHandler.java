package unnamed;

import android.content.Intent;

import cn.ralrotra.client3316484.view.WeShopOrderDetailPage;

public final class DetailActivityResultHandler
  implements ActivityResultListener
{
  final WeShopOrderDetailPage page;

  public DetailActivityResultHandler(WeShopOrderDetailPage detailPage)
  {
      this.page = detailPage;
  }

  /**
   * Only result code 60235 (the order changed) is handled; every other result is ignored.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == 60235)
       new Thread(new ThreadStartRunnable(this, resultCode)).start();
  }
}
