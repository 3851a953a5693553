/*
 * Shows the server's status message for a failed send in the message history view; MessageSendTask
 * posts it to the UI handler, and the typed text stays in the input.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

final class MessageSendFailureUpdater
  implements Runnable
{
  private MessageSendTask task;
  private MessageSendResult response;

  MessageSendFailureUpdater(MessageSendTask task, MessageSendResult result)
  {
    this.task = task;
    this.response = result;
  }

  @Override
  public final void run()
  {
    WeShopMessageHistroyListView.showMessage(this.task.owner.listView, WeShopMessageHistroyListView.getActivity(this.task.owner.listView), this.response.status.message);
  }
}
