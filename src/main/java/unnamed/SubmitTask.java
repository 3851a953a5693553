/*
 * Sends the evaluation off the UI thread and reports back by posting runnables to the evaluation
 * view's UI handler. A comment action goes through ApiClient.postComment; any other action builds
 * a WsOrderFinish URL and reads StatusInfo from the HTTP response. Success and failure each post
 * their own runnable, and any exception posts ShowExceptionRunnable.
 */
package unnamed;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitTask
  implements Runnable
{
  private String picIds;
  final SubmitClickListener outer;
  
  SubmitTask(SubmitClickListener listener, String ids)
  {
    outer = listener;
    picIds = ids;
  }
  
  public final void run()
  {
    try
    {
      String text = WeShopEvaluationView.getInputEdit(outer.evaluationView).getText().toString();
      // Only empty text sent with pictures is replaced by evaluation_default_text; empty text
      // without pictures is sent as is.
      if ((text.equals("")) && (!picIds.equals(""))) {
        text = WeShopEvaluationView.getActivity(outer.evaluationView).getString(R.string.evaluation_default_text);
      }
      if (outer.actionItem.isComment)
      {
        QueryResponse response = ApiClient.postComment(WeShopEvaluationView.getActivity(outer.evaluationView), 0L, text, 0L, 0L, 0L, picIds, WeShopEvaluationView.getOrderParam(outer.evaluationView));
        if (!response.status.success) {
          WeShopEvaluationView.getUiHandler(outer.evaluationView).post(new ShowResultErrorRunnable(this, response));
        } else {
          WeShopEvaluationView.getUiHandler(outer.evaluationView).post(new CommentPostedRunnable(this));
        }
      }
      else
      {
        BaseActivity activity = WeShopEvaluationView.getActivity(outer.evaluationView);
        String orderParam = WeShopEvaluationView.getOrderParam(outer.evaluationView);
        // msg and PicIds are encoded with the one-argument URLEncoder.encode, which uses the
        // platform default charset, and the common params are appended last.
        String url = UrlConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderFinish." + UrlConfig.pageExtension + "?" + orderParam + "&msg=" + URLEncoder.encode(text) + "&PicIds=" + URLEncoder.encode(picIds) + UrlConfig.getCommonParams(activity);
        ActionResult result = new ActionResult(HttpClient.request(activity, url, 0, true, false).getJSONObject("StatusInfo"));
        if (!result.success) {
          WeShopEvaluationView.getUiHandler(outer.evaluationView).post(new ShowStatusErrorRunnable(this, result));
        } else {
          WeShopEvaluationView.getUiHandler(outer.evaluationView).post(new OrderEvaluatedRunnable(this));
        }
      }
    }
    catch (Exception e)
    {
      WeShopEvaluationView.getUiHandler(outer.evaluationView).post(new ShowExceptionRunnable(this, e));
    }
  }
}
