/*
 * Calls getFriendDynamicList with 1 and 20 off the UI thread while a loading dialog shows. On
 * success it either opens BaseActivity with the list and the action's details, or builds a
 * WeShopFriendDynamicView and adds it to the given container. A failed status shows the server's
 * message, and a null result shows text_load_failed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.component.LayoutRelative;
import cn.ralrotra.client3316484.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadTask
  extends AsyncTask<Object, Integer, FriendDynamicList>
{
  private Intent intent;
  /**
   * Kept as a field because onPostExecute reads it rather than its argument; it stays null when
   * the request throws.
   */
  private FriendDynamicList result;
  /**
   * Created and shown in the constructor, so the task has to be built on the UI thread;
   * onPostExecute dismisses it on every path.
   */
  private LoadingDialog loadingDialog;
  private Context context;
  private ActionItem actionItem;
  private InnerItem innerItem;
  /**
   * Picks the outcome in onPostExecute: 0 starts the activity, 1 starts it for a result with
   * 60234, and a negative value adds the view in place.
   */
  private int mode;
  private RelativeLayout.LayoutParams layoutParams;
  private LayoutRelative container;
  
  public FriendDynamicLoadTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
  {
    this.context = context;
    this.actionItem = actionItem;
    this.mode = mode;
    this.innerItem = innerItem;
    this.container = container;
    this.layoutParams = layoutParams;
    loadingDialog = LoadingDialog.create(context);
    loadingDialog.show();
  }
  
  protected final FriendDynamicList doInBackground(Object... params)
  {
    return fetchFriendDynamic();
  }
  
  private FriendDynamicList fetchFriendDynamic()
  {
    try
    {
      result = ApiClient.getFriendDynamicList(context, 1, 20);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      loadingDialog.dismiss();
    }
    return result;
  }
  
  protected final void onPostExecute(FriendDynamicList list)
  {
    if (result != null)
    {
      if (result.status.success)
      {
        // a non-negative mode opens a new screen, a negative one adds the view in place
        if (mode >= 0)
        {
          intent = new Intent(context, BaseActivity.class);
          intent.putExtra("FriendDynamicList", result);
          intent.putExtra("ActionItem", actionItem);
          intent.putExtra("ZID", actionItem.zoneId);
          intent.putExtra("ActionID", actionItem.actionId);
          intent.putExtra("SourceID", actionItem.sourceId);
          intent.putExtra("ActionParam", actionItem.actionParam);
          intent.putExtra("InnerItem", innerItem);
          // Unless the action asks to stay in history, the new activity is kept out of the back
          // stack.
          if (!actionItem.keepInHistory) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          }
          if (mode == 0) {
            context.startActivity(intent);
          } else {
            // Starting for a result needs an Activity, so context must be one here; only modes 0
            // and 1 start the built intent.
            if (mode == 1) {
              ((Activity)context).startActivityForResult(intent, 60234);
            }
          }
        }
        else
        {
          WeShopFriendDynamicView dynamicView = new WeShopFriendDynamicView(context);
          dynamicView.setLayoutParams(layoutParams);
          dynamicView.setData((BaseActivity)context, result);
          container.addView(dynamicView);
        }
      }
      else
      {
        ActionRouter.showMessage((Activity)context, result.status.message, result.status);
      }
    }
    else
    {
      ActionRouter.showMessage((Activity)context, context.getString(R.string.text_load_failed), null);
    }
    loadingDialog.dismiss();
    super.onPostExecute(list);
  }
}
