package unnamed;

import android.view.View;

/**
 * 工具栏的前进按钮
 */
final class HtmlModeMenuListener implements View.OnClickListener
{
	private HtmlModeSetup owner;

	HtmlModeMenuListener(HtmlModeSetup setup)
	{
		this.owner = setup;
	}

	public final void onClick(View view)
	{
		owner.owner.activity.webView.goForward();
	}
}
