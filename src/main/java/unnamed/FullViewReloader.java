/*
 * Forwards each reload call to CListFullView.reload with the view captured at construction; it
 * holds no other state.
 */
package unnamed;

import cn.ralrotra.client3316484.view.CListFullView;

/**
 * Reload callback that reloads the full view.
 */
public final class FullViewReloader implements ReloadCallback
{
	private CListFullView fullView;
	
	public FullViewReloader(CListFullView view)
	{
		this.fullView = view;
	}
	
	@Override
	public final void reload()
	{
		CListFullView.reload(this.fullView);
	}
}
