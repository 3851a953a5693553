/*
 * Forward button handler that passes each click to the content view's forward method, with no
 * checks of its own.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.ContentShowView;

public final class ForwardClickListener  implements View.OnClickListener {

	private ContentShowView contentView;
    
    public ForwardClickListener(ContentShowView contentShowView) {
		this.contentView=contentShowView;
	}
    
	@Override
	public final void onClick(View v) {
		this.contentView.forward();
	}
}
