/*
 * Checks the result code against 60235 again and, on a match, starts a further thread running the
 * task that createDetailTask builds for the handler's page.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopOrderDetailPage;

final class ThreadStartRunnable
  implements Runnable
{
  private int resultCode;
  private DetailActivityResultHandler handler;

  ThreadStartRunnable(DetailActivityResultHandler resultHandler, int resultCode)
  {
      this.handler = resultHandler;
      this.resultCode = resultCode;
  }

  public final void run()
  {
    if (this.resultCode == 60235)
      new Thread(WeShopOrderDetailPage.createDetailTask(this.handler.page)).start();
  }
}
