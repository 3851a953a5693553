/*
 * Moves the activity's web view one step forward in its history when the toolbar button is
 * clicked.
 */
package unnamed;

import android.view.View;

/**
 * 工具栏的前进按钮
 */
final class HtmlModeForwardListener implements View.OnClickListener
{
	private HtmlModeSetup owner;

	HtmlModeForwardListener(HtmlModeSetup setup)
	{
		this.owner = setup;
	}

	public final void onClick(View view)
	{
		owner.owner.activity.webView.goForward();
	}
}
