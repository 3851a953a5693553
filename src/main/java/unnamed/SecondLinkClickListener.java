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
		// A null or empty source id shows a load hint instead of routing.
		if (MyApplication.secondLinkSourceId == null || MyApplication.secondLinkSourceId.equals(""))
		{
			Toast.makeText(WeShopLoginView.getActivity(loginView), WeShopLoginView.getActivity(loginView).getResources().getString(R.string.tips_loadpage_2), Toast.LENGTH_SHORT).show();
		}
		else
		{
			// Opens with actionId 20, pageType 10 and the stored second-link source id.
			ActionItem params = new ActionItem();
			params.actionId = 20;
			params.actionType = 10;
			params.sourceId = MyApplication.secondLinkSourceId;
			
			ActionRouter.openAction(WeShopLoginView.getActivity(loginView), params, null);
		}
	}
}
