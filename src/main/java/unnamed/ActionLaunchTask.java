/*
 * Loads an ActionGroup off the UI thread and then shows it. The constructor shows a loading dialog
 * at once, and doInBackground fetches the group through ApiClient into the result field.
 * onPostExecute reads that field on the UI thread. It either starts BaseActivity with the group
 * and the action's fields as extras, or builds an ActionView inside the given container. Then it
 * dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.component.LayoutRelative;
import cn.ralrotra.client3316484.view.ActionView;

public final class ActionLaunchTask extends AsyncTask {
	private Context context;
	private ActionItem action;
	private int mode;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private InnerItem innerItem;
	private int shareType;
	private String param;
	private ActionGroup result;
	private Intent intent;
	private LoadingDialog progressDialog;
	  @Override
	  protected final Object doInBackground(Object[] params) {  // 在后台执行
		  return fetchAction();
		  
	  }

	  @Override
	  protected final void onPostExecute(Object result) { // UI线程中执行
		  if (this.result != null) {
			if(this.result.status.success) {
		    	// Non-negative modes go to BaseActivity: mode 0 starts it, and mode 1 starts it
		    	// for a result with request code 60234. A negative mode embeds the group in the
		    	// container instead.
		    	if (mode >= 0) {
		    		intent = new Intent(context, BaseActivity.class);
		    		intent.putExtra("ApiFormShowList", this.result);
		    		intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zoneId);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);
					intent.putExtra("ShareType", shareType);
					// Without keepInHistory the activity is flagged NO_HISTORY, so it leaves the
					// back stack once the user moves away from it.
					if (!action.keepInHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
		    		} else {
		    			// The embedding path casts context to BaseActivity for bind, so the task
		    			// must be created with a BaseActivity in this mode.
		    			ActionView actionView = new ActionView(context);
		    			actionView.setLayoutParams(layoutParams);
		    			actionView.bind((BaseActivity) context, action, this.result, 0);
		    			container.addView(actionView);
		    		}	    	
			} else {
				ActionRouter.showMessage((Activity) context, this.result.status.message,this.result.status);
			}
		    } else {
		    	// A null result means the fetch threw or returned nothing, and the generic request
		    	// error string is shown.
		    	ActionRouter.showMessage((Activity)context, context.getString(R.string.request_error), null);	
		    }
		  
		  // The dialog is dismissed on every path, after any activity start, view insertion or
		  // message.
		  progressDialog.dismiss();
		  super.onPostExecute(result); 
	  }
 
	  public ActionLaunchTask(Context context, ActionItem action,
				String actionParam, int shareType, int mode,
				InnerItem innerItem, LayoutRelative container,
				android.widget.RelativeLayout.LayoutParams layoutParams) {
			this.context = context;
			this.action = action;
			this.mode = mode;
			this.innerItem = innerItem;
			this.container = container;
			this.layoutParams = layoutParams;
			this.shareType = shareType;
			this.param=actionParam;
			progressDialog = LoadingDialog.create(context);
			progressDialog.show();
		}
		
	  private ActionGroup fetchAction(){
		  try { 
				// The parameter string sent is the action's actionParam with the constructor's
				// actionParam appended. An exception leaves result null, which onPostExecute
				// reports as a request error.
				result = ApiClient.loadActionGroup(context, action.zoneId, action.actionId, action.sourceId, action.actionParam+param, action, false); 
			} catch (Exception e) {
				e.printStackTrace();
			}
		  
		  return result;
	  }
	}
