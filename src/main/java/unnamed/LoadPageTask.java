/*
 * Loads a home page in the background behind a loading dialog, then shows it in one of three ways
 * chosen by mode. Mode 0 starts BaseActivity with the result and the action's ids as extras. Mode
 * 1 starts it for result with request code 60234. A negative mode adds a WeShopPersonalCenterView
 * to the given container instead. A failed status shows the server's message, and no result at all
 * shows tips_loadpage_3.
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
import cn.ralrotra.client3316484.view.WeShopPersonalCenterView;

/**
 * <pre>
 *     desc   : 读入指定页面的任务
 * </pre>
 */
public final class LoadPageTask extends AsyncTask
{
	private Intent intent;

	// Activity
	private Context context;

	/**
	 * The dialog is created and shown in the constructor, so it appears as soon as the task is
	 * built, before execute.
	 */
	private LoadingDialog dialog;

	private ActionItem params;

	/**
	 * Set only by loadHomePage; it stays null when the request throws.
	 */
	private HomePageResult result;
	
	private int mode;
	
	private InnerItem innerItem;
	
	private LayoutRelative container;
	
	private RelativeLayout.LayoutParams layoutParams;

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return loadHomePage();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		HomePageResult homePageResult = (HomePageResult) result;

		if (this.result != null)
		{
			if (this.result.status.success)
			{
				if (mode >= 0)
				{
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("HomePage", this.result);
					intent.putExtra("ActionItem", params);
					intent.putExtra("ZID", params.zoneId);
					intent.putExtra("ActionID", params.actionId);
					intent.putExtra("SourceID", params.sourceId);
					intent.putExtra("ActionParam", params.actionParam);
					intent.putExtra("InnerItem", innerItem);

					// Without keepInHistory, the new activity is not kept in the back stack once
					// the user leaves it.
					if (params.keepInHistory == false)
					{
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					
					if (mode == 0)
					{
						context.startActivity(intent);
					}
					else if (mode == 1)
					{
						((Activity) context).startActivityForResult(intent, 60234);
					}
				}
				else
				{
					WeShopPersonalCenterView centerView = new WeShopPersonalCenterView(context);
					centerView.setLayoutParams(layoutParams);
					// A negative mode needs the context to be a BaseActivity for this cast.
					centerView.bindData((BaseActivity) context, params, this.result);
					container.addView(centerView);
				}
			}
			else
			{
				ActionRouter.showMessage((Activity) context, this.result.status.message, this.result.status);
			}
		}
		else
		{
			ActionRouter.showMessage((Activity) context, context.getString(R.string.tips_loadpage_3), null);
		}

		// The dialog is dismissed on every path here, success or failure.
		dialog.dismiss();
		super.onPostExecute(homePageResult);
	}

	public LoadPageTask(Context context, ActionItem params, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.params = params;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.dialog = LoadingDialog.create(context);
		dialog.show();
	}
	
	private HomePageResult loadHomePage()
	{
		try
		{
			result = ApiClient.getHomePage(context, params.actionParam, 1, 20);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			dialog.dismiss();
		}

		return result;
	}
}
