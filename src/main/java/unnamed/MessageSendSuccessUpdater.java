package unnamed;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

/**
 * Posted after an unsuccessful send. It shows the status message from the response.
 */
final class MessageSendSuccessUpdater
  implements Runnable
{
  private MessageSendTask task;
  private ResponseWrapper2 response;

  MessageSendSuccessUpdater(MessageSendTask paramMessageSendTask, ResponseWrapper2 paramResponseWrapper2)
  {
    this.task = paramMessageSendTask;
    this.response = paramResponseWrapper2;
  }

  @Override
  public final void run()
  {
    WeShopMessageHistroyListView.showMessage(this.task.owner.listView, WeShopMessageHistroyListView.getActivity(this.task.owner.listView), this.response.status.message);
  }
}
