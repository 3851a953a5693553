/*
 * Menu item handler that closes the options menu of the content view's activity; returning false
 * leaves the item to the normal menu handling.
 */
package unnamed;

import android.view.MenuItem;

import cn.ralrotra.client3316484.view.ContentShowView;

public final class CloseMenuListener  implements MenuItem.OnMenuItemClickListener {

	private ContentShowView contentView;
    
    public CloseMenuListener(ContentShowView contentShowView) {
		this.contentView=contentShowView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		this.contentView.context.closeOptionsMenu();
    	return false;
	}
    
}
