/*
 * Back button handler: it steps back in the content view's history while that history holds more
 * than one entry, and otherwise finishes the hosting activity, since the single remaining entry is
 * the page being shown.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.ContentShowView;

public final class BackClickListener implements View.OnClickListener {

	private ContentShowView contentView;
    
    public BackClickListener(ContentShowView contentShowView) {
		this.contentView=contentShowView;
	}
    
	@Override
	public final void onClick(View v)
    {
		if (this.contentView.historyback.size() > 1)
        {
			this.contentView.back();
        }
        else
        {
        	this.contentView.context.finish();
        }
    }
}
