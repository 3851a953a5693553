/*
 * Carries how a page link was classified and whether the WebView or a content reload should handle
 * it.
 */
package unnamed;

/**
 * 页面链接的解析结果
 */
public final class UrlHandleResult
{
	public UrlActionType actionType;
	public String actionIndex = "";     // 功能项序号或分组ID
	public boolean loadInWebView;       // 由WebView自己载入
	public boolean reloadContent;       // 内容页换成url与navId的内容 ("contentshow:")
	public String url = "";
	public String navId = "";

	/**
	 * url and navId stay empty until they are set after construction.
	 */
	UrlHandleResult(UrlActionType actionType, String actionIndex, boolean loadInWebView)
	{
		this.actionType = actionType;
		this.actionIndex = actionIndex;
		this.loadInWebView = loadInWebView;
	}
}
