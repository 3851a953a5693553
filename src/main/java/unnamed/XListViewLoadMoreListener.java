/*
 * Click handler for the list footer that starts loading more items by calling startLoadMore on its
 * XListView.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.component.XListView;

public final class XListViewLoadMoreListener implements android.view.View.OnClickListener{
	
	private XListView listView;
	public XListViewLoadMoreListener(XListView listView) {
		this.listView = listView;
	}
	
    @Override
    public final void onClick(View v) {
    	listView.startLoadMore();
    }

}
