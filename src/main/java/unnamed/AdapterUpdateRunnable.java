/*
 * Merges the latest fetched page into the list's items and pushes them to the adapter. Pages after
 * the first are appended to the existing items, while page 1 replaces them. The adapter is built
 * and attached on first use; later runs only give it the current items and tell it the data
 * changed.
 */
package unnamed;

import cn.ralrotra.client3316484.view.MListView;

public final class AdapterUpdateRunnable implements Runnable {

	private MListView listView;
	
	public AdapterUpdateRunnable(MListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void run() {
    	// Example: with currentPage 3 the new page's items are appended, so earlier pages stay in
    	// the list; with page 1 the list starts over from the new items alone.
    	if (MListView.getCurrentPage(this.listView) > 1)
        {
    		
    		MListView.getItems(this.listView).addAll(MListView.getListResult(this.listView).items);
        }
        else
        {
        	MListView.setItems(this.listView, MListView.getListResult(this.listView).items);
        }
    	 if (MListView.getItemAdapter(this.listView) == null)
         {
    		 
    		 MListView.setItemAdapter(this.listView, new ListItemAdapter(this.listView,MListView.getActivity(this.listView), MListView.getAdapterData(this.listView), MListView.getItems(this.listView)));
    		 MListView.getListView(this.listView).setAdapter(MListView.getItemAdapter(this.listView));
         }
         else
         {
        	 // The reassignment is needed because setItems on page 1 may have replaced the list
        	 // object the adapter was holding.
        	 MListView.getItemAdapter(this.listView).items = MListView.getItems(this.listView);
        	 MListView.getItemAdapter(this.listView).notifyDataSetChanged();
         }
    }
	
}
