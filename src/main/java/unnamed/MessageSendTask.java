package unnamed;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

/**
 * Sends the typed message on a background thread and posts the outcome to the UI handler.
 */
public final class MessageSendTask
  implements Runnable
{
  final MessageSendListener owner;

  public MessageSendTask(MessageSendListener paramHistoryListRefresher)
  {
    this.owner = paramHistoryListRefresher;
  }

  @Override
  public final void run()
  {
    try
    {
      BaseActivity localBaseActivity = WeShopMessageHistroyListView.getActivity(this.owner.listView);
      String str1 = WeShopMessageHistroyListView.getRequestInfo(this.owner.listView).query;
      String str2 = WeShopMessageHistroyListView.getMessageInput(this.owner.listView).getMessage();
      String str3 = UrlConfig.getServerUrl(localBaseActivity, "");
      String str4 = UrlConfig.pageExtension;
      // Only the message text is URL-encoded. The query is appended as it is.
      String str5 = str3 + "/weshop/user/WsMsgAdd." + str4 + "?" + str1 + "&Msg=" + URLEncoder.encode(str2) + UrlConfig.getCommonParams(localBaseActivity);
      org.json.JSONObject str6 = HttpClient.request(localBaseActivity, str5, 0, true, false);
      MessageSendResult localResponseWrapper2 = new MessageSendResult(str6);
      // A failed status posts MessageSendFailureUpdater to show the server message. Success posts
      // MessageSendResultUpdater.
      if (!localResponseWrapper2.status.success)
      {
        WeShopMessageHistroyListView.getUiHandler(this.owner.listView).post(new MessageSendFailureUpdater(this, localResponseWrapper2));
        return;
      }
      WeShopMessageHistroyListView.getUiHandler(this.owner.listView).post(new MessageSendResultUpdater(this, localResponseWrapper2));
      return;
    }
    catch (Exception localException)
    {
      // An exception posts that the message could not be sent.
      localException.printStackTrace();
      WeShopMessageHistroyListView.getUiHandler(this.owner.listView).post(() -> WeShopMessageHistroyListView.showMessage(this.owner.listView,
          WeShopMessageHistroyListView.getActivity(this.owner.listView), WeShopMessageHistroyListView.getActivity(this.owner.listView).getString(R.string.request_error)));
    }
  }
}
