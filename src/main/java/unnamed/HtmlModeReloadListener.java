/*
 * Reloads the page in the activity's web view when the toolbar button is clicked.
 */
package unnamed;

import android.view.View;

/**
 * 工具栏的刷新按钮
 */
final class HtmlModeReloadListener implements View.OnClickListener
{
	private HtmlModeSetup owner;

	HtmlModeReloadListener(HtmlModeSetup setup)
	{
		this.owner = setup;
	}

	public final void onClick(View view)
	{
		owner.owner.activity.webView.reload();
	}
}
