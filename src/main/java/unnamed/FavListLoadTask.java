/*
 * AsyncTask that fetches the first page of a favourites list, then either opens an activity with
 * it or shows it inline as a list view. The constructor shows a loading dialog. doInBackground
 * stores the parsed response in a field, and onPostExecute reads that field on the UI thread and
 * then dismisses the dialog. targetMode chooses the outcome: 0 starts the activity, 1 starts it
 * for a result, and a negative value adds a CListView to the container.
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
import cn.ralrotra.client3316484.view.CListView;

public final class FavListLoadTask extends AsyncTask
{
	private Context context;
	private int targetMode;
	private InnerItem innerItem;
	private ActionItem actionItem;
	private Intent intent;
	private LoadingDialog loadingDialog;
	private FavListResponse result;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	
	@Override
	protected final Object doInBackground(Object... params)
	{
		return fetchFavList();
	}
	
	@Override
	protected final void onPostExecute(Object response)
	{
		FavListResponse result = (FavListResponse) response;
		
		// The field is checked here rather than the parameter, and both refer to the same object.
		// The field stays null when the request threw, which leads to the generic fetch-failed
		// message.
		if (this.result != null)
		{
			if (this.result.status.success)
			{
				if (targetMode >= 0)
				{
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ListInfo", this.result);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zoneId);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					
					// Unless keepInHistory is set, the opened activity is left out of the back
					// stack.
					if (!actionItem.keepInHistory)
					{
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					
					// A mode above 1 opens nothing; the dialog is still dismissed below.
					if (targetMode == 0)
					{
						context.startActivity(intent);
					}
					else if (targetMode == 1)
					{
						((Activity) context).startActivityForResult(intent, 60234);
					}
				}
				else
				{
					// A negative mode binds the list in place with the given layout params, and
					// context must then be a BaseActivity.
					CListView view = new CListView(context);
					view.setLayoutParams(layoutParams);
					view.bind((BaseActivity) context, actionItem, this.result);
					container.addView(view);
				}
			}
			else
			{
				ActionRouter.showMessage((Activity) context, this.result.status.message, this.result.status);
			}
		}
		else
		{
			ActionRouter.showMessage((Activity) context, context.getString(R.string.text_common_fetch_failed), null);
		}
		
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
	
	public FavListLoadTask(Context context, ActionItem actionItem, int targetMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
	{
		super();
		this.context = context;
		this.actionItem = actionItem;
		this.targetMode = targetMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}
	
	private FavListResponse fetchFavList()
	{
		try
		{
			Context context = this.context;
			String params = actionItem.actionParam;
			// The action's parameter string starts the query. Page 1 with 20 per page is appended,
			// then the common parameters.
			String url = UrlConfig.getServerUrl(context, "") + "/weshop/item/WsItemFavList." + UrlConfig.pageExtension + "?" + params + "&CurrentPage=1&PageSize=20" + UrlConfig.getCommonParams(context);
			result = new FavListResponse(HttpClient.request(context, url, 0, true, false));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			loadingDialog.dismiss();
		}
		
		return result;
	}
}
