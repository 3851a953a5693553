package unnamed;

import android.view.View;

/**
 * 工具栏的刷新按钮
 */
final class HtmlModeShareListener implements View.OnClickListener
{
	private HtmlModeSetup owner;

	HtmlModeShareListener(HtmlModeSetup setup)
	{
		this.owner = setup;
	}

	public final void onClick(View view)
	{
		owner.owner.activity.webView.reload();
	}
}
