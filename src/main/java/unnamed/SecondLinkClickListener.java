/*
 * Opens the page given by the stored second-link source id through ActionRouter, or shows a short
 * tips_loadpage_2 toast when no id is stored. It mirrors FirstLinkClickListener with the other id.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopLoginView;

public final class SecondLinkClickListener implements View.OnClickListener
{
	// 外部属性
	private WeShopLoginView loginView;
	
	public SecondLinkClickListener(WeShopLoginView view)
	{
		loginView = view;
	}
	
	public final void onClick(View v)
	{
		// Null is tested before equals, and both null and an empty id count as unset.
		if (MyApplication.secondLinkSourceId == null || MyApplication.secondLinkSourceId.equals(""))
		{
			Toast.makeText(WeShopLoginView.getActivity(loginView), WeShopLoginView.getActivity(loginView).getResources().getString(R.string.tips_loadpage_2), Toast.LENGTH_SHORT).show();
		}
		else
		{
			// Opens with actionId 20, actionType 10 and the stored second-link source id.
			ActionItem item = new ActionItem();
			item.actionId = 20;
			item.actionType = 10;
			item.sourceId = MyApplication.secondLinkSourceId;
			
			ActionRouter.openAction(WeShopLoginView.getActivity(loginView), item, null);
		}
	}
}
