/*
 * Sends the text in the message history view's input to the server on the calling thread and posts
 * the outcome to the view's UI handler. The request URL joins the server address, the message-add
 * path with its page extension, the view's request query, the URL-encoded message and the common
 * parameters.
 */
package unnamed;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

public final class MessageSendTask
  implements Runnable
{
  final MessageSendListener owner;

  public MessageSendTask(MessageSendListener listener)
  {
    this.owner = listener;
  }

  @Override
  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopMessageHistroyListView.getActivity(this.owner.listView);
      String query = WeShopMessageHistroyListView.getRequestInfo(this.owner.listView).query;
      // The text is read here and cleared only by MessageSendResultUpdater, so after any failure
      // it stays in the input.
      String message = WeShopMessageHistroyListView.getMessageInput(this.owner.listView).getMessage();
      // Encoding keeps characters such as & or = in the message from splitting the query.
      String url = UrlConfig.getServerUrl(activity, "") + "/weshop/user/WsMsgAdd." + UrlConfig.pageExtension + "?" + query + "&Msg=" + URLEncoder.encode(message) + UrlConfig.getCommonParams(activity);
      MessageSendResult result = new MessageSendResult(HttpClient.request(activity, url, 0, true, false));
      // A failed status posts MessageSendFailureUpdater to show the server message. Success posts
      // MessageSendResultUpdater.
      if (!result.status.success)
      {
        WeShopMessageHistroyListView.getUiHandler(this.owner.listView).post(new MessageSendFailureUpdater(this, result));
        return;
      }
      WeShopMessageHistroyListView.getUiHandler(this.owner.listView).post(new MessageSendResultUpdater(this, result));
      return;
    }
    catch (Exception e)
    {
      // An exception posts that the message could not be sent.
      e.printStackTrace();
      WeShopMessageHistroyListView.getUiHandler(this.owner.listView).post(() -> WeShopMessageHistroyListView.showMessage(this.owner.listView,
          WeShopMessageHistroyListView.getActivity(this.owner.listView), WeShopMessageHistroyListView.getActivity(this.owner.listView).getString(R.string.request_error)));
    }
  }
}
