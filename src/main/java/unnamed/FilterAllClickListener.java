package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopFinishView;

/**
 * Opens my orders as action 232 with FilterType=0. FilterTypeClickListener sends the same
 * action with FilterType=3.
 */
public final class FilterAllClickListener implements View.OnClickListener {

    private WeShopFinishView finishView;

    public final void onClick(View view) {
    	ActionItem item = new ActionItem();
    	item.actionType = 232;
    	item.actionParam = "FilterType=0";
    	MyOrderListTask task = new MyOrderListTask(WeShopFinishView.getActivity(finishView), 
    			item, 1, null, null, null);
    	task.execute();
	}

	public FilterAllClickListener(WeShopFinishView finishView) {
		super();
		this.finishView = finishView;
	}
}
