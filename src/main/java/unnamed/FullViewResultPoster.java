/*
 * Runs on the view's handler after a failed page result. It passes the result to showResult. It
 * then replaces the list's adapter with a single row that shows the message, which comes in as a
 * separate argument.
 */
package unnamed;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class FullViewResultPoster implements Runnable
{
	private FullViewLoadTask loader;
	private ActionResult result;
	private String message;

	FullViewResultPoster(FullViewLoadTask loader, ActionResult result, String message)
	{		
		this.loader = loader;
		this.result = result;
		this.message = message;
	}
	
	@Override
	public final void run()
	{
		this.loader.fullView.showResult(this.result);
    	
    	// One map per row. The "text" key is bound to the lv_item view by the from/to arrays
    	// below, which must stay the same length.
    	ArrayList<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();    				
    	Map<String, Object> row = new HashMap<String, Object>();    					
    	row.put("text", this.message);    					
    	dataList.add(row);
    	
    	SimpleMapAdapter adapter = new SimpleMapAdapter(
    			CListFullView.getContext(this.loader.fullView), 
    			dataList, 
    			R.layout.lv_item, 
    			new String[] {"text"}, 
    			new int[] {R.id.lv_item});            		
    	            		
    	CListFullView.getListView(this.loader.fullView).setAdapter(adapter);	
	}
}
