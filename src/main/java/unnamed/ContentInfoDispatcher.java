/*
 * Refresh callback that hands the content view's loaded info to its activity for display; it reads
 * the field at call time, so it shows whatever was loaded last.
 */
package unnamed;

import cn.ralrotra.client3316484.view.ContentShowView;

public final class ContentInfoDispatcher implements RefreshCallback {

	private ContentShowView contentView;
    
    public ContentInfoDispatcher(ContentShowView contentShowView) {
		this.contentView=contentShowView;
	}
    
	@Override
	public final void refresh()
    {	
		 this.contentView.context.showContentInfo(contentView.contentshowInfo);
	}
}
