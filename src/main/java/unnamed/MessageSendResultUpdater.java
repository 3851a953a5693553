/*
 * Adds a successfully sent message to the history list after MessageSendTask posts it to the UI
 * handler. It blanks the message's time when the message closely follows the previous one, scrolls
 * to it and clears the input.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

import java.text.ParseException;

final class MessageSendResultUpdater
  implements Runnable
{
  private MessageSendTask task;
  private MessageSendResult response;

  MessageSendResultUpdater(MessageSendTask task, MessageSendResult result)
  {
    this.task = task;
    this.response = result;
  }

  @Override
  public final void run()
  {
    try
    {
      // With no previous time the baseline is 0, so the gap is huge and the new time is kept.
      long lastMillis = ((WeShopMessageHistroyListView.getLastTime(this.task.owner.listView) != null) && (!WeShopMessageHistroyListView.getLastTime(this.task.owner.listView).equals(""))) ? WeShopMessageHistroyListView.getTimeFormat(this.task.owner.listView).parse(WeShopMessageHistroyListView.getLastTime(this.task.owner.listView)).getTime() : 0L;
      // Example: messages 15 minutes apart give minutes = 15, under 20, so the new time is
      // blanked; messages 25 minutes apart keep it.
      long minutes = (WeShopMessageHistroyListView.getTimeFormat(this.task.owner.listView).parse(this.response.item.time).getTime() - lastMillis) / 1000L / 60L;
      // This is stored before the time may be cleared, so the next comparison uses the real time.
      WeShopMessageHistroyListView.setLastTime(this.task.owner.listView, this.response.item.time);
      // Hide the time when the previous message is less than 20 minutes older
      if (minutes < 20L)
        this.response.item.time = "";
    }
    catch (ParseException e)
    {
      // On a parse failure the last time is not updated and the time stays, but the message is
      // still added.
      e.printStackTrace();
    }
    WeShopMessageHistroyListView.getMessageList(this.task.owner.listView).add(this.response.item);
    // The adapter is created with the first message; later messages only notify it and scroll to
    // the last row.
    if (this.task.owner.listView.adapter == null)
    {
      this.task.owner.listView.adapter = new HistoryAdapter(this.task.owner.listView, WeShopMessageHistroyListView.getActivity(this.task.owner.listView), WeShopMessageHistroyListView.getMessageList(this.task.owner.listView));
      WeShopMessageHistroyListView.getListView(this.task.owner.listView).setAdapter(this.task.owner.listView.adapter);
    }
    else
    {
      this.task.owner.listView.adapter.notifyDataSetChanged();
      WeShopMessageHistroyListView.getListView(this.task.owner.listView).setSelection(-1 + WeShopMessageHistroyListView.getMessageList(this.task.owner.listView).size());
    }
    // The input is cleared only here, after a successful send.
    WeShopMessageHistroyListView.getMessageInput(this.task.owner.listView).setMessage("");
  }
}
