/*
 * On every touch of the detail page it first calls the activity's screen-touch handler. It then
 * makes the content layout untouchable while the sort control is visible with any choice but the
 * first selected, and touchable otherwise.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class TouchableToggleListener implements TouchListener {
	private WeShopDetailPageView view;
	
	public TouchableToggleListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onTouch(MotionEvent event) {
		WeShopDetailPageView.getActivity(view).handleScreenTouch();
        if (WeShopDetailPageView.isSortVisible(view) && WeShopDetailPageView.getSortSpinner(view).getSelectedItemPosition() != 0) {
            WeShopDetailPageView.getActivity(view).contentLayout.setTouchable(false);
        } else {
        	WeShopDetailPageView.getActivity(view).contentLayout.setTouchable(true);
        }
	}
}
