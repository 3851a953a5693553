/*
 * Menu item handler that opens the content view's current web URL in an outside app through an
 * ACTION_VIEW intent. Nothing happens when no URL is set, and returning false lets the normal menu
 * handling continue.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.ralrotra.client3316484.view.ContentShowView;

public final class OpenInBrowserListener  implements MenuItem.OnMenuItemClickListener {

	private ContentShowView contentView;
    
    public OpenInBrowserListener(ContentShowView contentShowView) {
		this.contentView=contentShowView;
	}
    
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
    	 if (this.contentView.webUrl != null)
         {
             Intent intent = new Intent(Intent.ACTION_VIEW);
             intent.setData(Uri.parse(this.contentView.webUrl));
             this.contentView.context.startActivity(intent);
         }
    	return false;
	}

}
