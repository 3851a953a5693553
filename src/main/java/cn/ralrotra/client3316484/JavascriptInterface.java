package cn.ralrotra.client3316484;

/**
 * The object pages in HtmlModeActivity reach as "zhuievent". No page in the app calls a method on
 * it; exposed methods would need @android.webkit.JavascriptInterface (this class shadows the name).
 */
public class JavascriptInterface
{
	private HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity)
	{
		this.activity = activity;
	}
}
