/*
 * Reload callback that forwards to CListGridImgTxtView.reload for its grid view.
 */
package unnamed;

import cn.ralrotra.client3316484.view.CListGridImgTxtView;

public final class GridReloadListener implements ReloadCallback
{
	private CListGridImgTxtView gridView;
	
	public GridReloadListener(CListGridImgTxtView view)
	{
		this.gridView = view;
	}
	
	@Override
	public final void reload()
	{
		CListGridImgTxtView.reload(this.gridView);
	}
}
