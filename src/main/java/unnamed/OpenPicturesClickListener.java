/*
 * Starts BaseActivity for the detail page's pictures. The intent carries the page data's pictures
 * as the Pictures extra and a new ActionItem of type 200002 as the ActionItem extra. No other
 * fields of that ActionItem are set.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class OpenPicturesClickListener implements android.view.View.OnClickListener {
	private WeShopDetailPageView view;
	
	public OpenPicturesClickListener(WeShopDetailPageView view) {
		super();
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(view), BaseActivity.class);
		intent.putExtra("Pictures", WeShopDetailPageView.getPageData(view).pictures);
		ActionItem item = new ActionItem();
		item.actionType = 200002;
		intent.putExtra("ActionItem", item);
		WeShopDetailPageView.getActivity(view).startActivity(intent);
    }
}
