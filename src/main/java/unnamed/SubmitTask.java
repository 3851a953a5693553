package unnamed;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopEvaluationView;

import java.net.URLEncoder;

/**
 * Sends the evaluation off the UI thread; every outcome is posted back to the UI handler.
 */
final class SubmitTask
  implements Runnable
{
  private String picIds;
  final SubmitClickListener outer;
  
  SubmitTask(SubmitClickListener paramSubmitClickListener, String paramString)
  {
    outer = paramSubmitClickListener;
    picIds = paramString;
  }
  
  public final void run()
  {
    try
    {
      String str = WeShopEvaluationView.getInputEdit(outer.evaluationView).getText().toString();
      // Empty text with pictures attached is replaced by a default string resource.
      if ((str.equals("")) && (!picIds.equals(""))) {
        str = WeShopEvaluationView.getActivity(outer.evaluationView).getString(R.string.evaluation_default_text);
      }
      // Comments go through ApiClient; otherwise the order-finish URL is built by hand with the
      // message and picture ids encoded.
      if (outer.actionItem.isComment)
      {
        QueryResponse localQueryResponse = ApiClient.postComment(WeShopEvaluationView.getActivity(outer.evaluationView), 0L, str, 0L, 0L, 0L, picIds, WeShopEvaluationView.getOrderParam(outer.evaluationView));
        if (!localQueryResponse.status.success) {
          WeShopEvaluationView.getUiHandler(outer.evaluationView).post(new ShowResultErrorRunnable(this, localQueryResponse));
        } else {
          WeShopEvaluationView.getUiHandler(outer.evaluationView).post(new CommentPostedRunnable(this));
        }
      }
      else
      {
        BaseActivity localBaseActivity = WeShopEvaluationView.getActivity(outer.evaluationView);
        String str1 = WeShopEvaluationView.getOrderParam(outer.evaluationView);
        String str2 = picIds;
        String str3 = UrlConfig.getServerUrl(localBaseActivity, "") + "/weshop/order/WsOrderFinish." + UrlConfig.pageExtension + "?" + str1 + "&msg=" + URLEncoder.encode(str) + "&PicIds=" + URLEncoder.encode(str2) + UrlConfig.getCommonParams(localBaseActivity);
        // Only the StatusInfo object of the reply decides success.
        ActionResult localActionResult = new ActionResult(HttpClient.request(localBaseActivity, str3, 0, true, false).getJSONObject("StatusInfo"));
        if (!localActionResult.success) {
          WeShopEvaluationView.getUiHandler(outer.evaluationView).post(new ShowStatusErrorRunnable(this, localActionResult));
        } else {
          WeShopEvaluationView.getUiHandler(outer.evaluationView).post(new OrderEvaluatedRunnable(this));
        }
      }
    }
    catch (Exception localException)
    {
      // Any exception, including a failed request, is shown as its message.
      WeShopEvaluationView.getUiHandler(outer.evaluationView).post(new ShowExceptionRunnable(this, localException));
    }
  }
}
