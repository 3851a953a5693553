/*
 * Refresh button handler that calls the content view's refresh method on each click and leaves the
 * reload work to the view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.ContentShowView;

public final class RefreshClickListener  implements View.OnClickListener {

	private ContentShowView contentView;
    
    public RefreshClickListener(ContentShowView contentShowView) {
		this.contentView=contentShowView;
	}
	
	@Override
	public final void onClick(View v) {
		this.contentView.refresh();
	}
}
