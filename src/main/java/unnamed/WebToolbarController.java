/*
 * Shows or toggles one overlay view.
 */
package unnamed;

import android.view.View;

/**
 * 网页上的工具栏或菜单层的控制: 图片查看页用它显示与隐藏菜单层; HtmlModeActivity只保存它
 */
public class WebToolbarController
{
	private View overlay;

	public WebToolbarController(View overlay)
	{
		this.overlay = overlay;
	}

	public void showOverlay()
	{
		overlay.setVisibility(View.VISIBLE);
	}

	public void toggleOverlay()
	{
		// Anything not VISIBLE, including INVISIBLE, becomes VISIBLE, and VISIBLE becomes GONE.
		overlay.setVisibility(overlay.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
