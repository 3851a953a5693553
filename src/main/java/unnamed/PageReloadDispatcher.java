/*
 * Reload callback that tells the content view's web view to reload its current page.
 */
package unnamed;

import cn.ralrotra.client3316484.view.ContentShowView;

public final class PageReloadDispatcher implements ReloadCallback{

	private ContentShowView contentView;
    
	public PageReloadDispatcher(ContentShowView contentShowView) {
		this.contentView=contentShowView;
	}
	
	@Override
	public final void reload()
    {
		this.contentView.webView.reload();
    }

}
