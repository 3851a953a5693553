/*
 * Behaves the same as FullViewReloader: each reload call goes to CListFullView.reload for the
 * stored view, with no other state kept.
 */
package unnamed;

import cn.ralrotra.client3316484.view.CListFullView;

/**
 * Reload callback that reloads the full view.
 */
public final class FullViewResultReloader implements ReloadCallback
{
	private CListFullView fullView;
	
	public FullViewResultReloader(CListFullView view)
	{
		this.fullView = view;
	}
	
	@Override
	public final void reload()
	{
		CListFullView.reload(this.fullView);
	}
}
