/*
 * Sets the page title from the web view's stored title, unless that title is empty.
 */
package unnamed;

/**
 * 网页载入完成: 标题栏显示网页的标题
 */
final class PageFinishedRunnable implements Runnable
{
	private PageWebViewClient client;

	PageFinishedRunnable(PageWebViewClient client)
	{
		this.client = client;
	}

	public final void run()
	{
		if (!client.webView.OrgTitle.equals(""))
			client.webView.context.setPageTitle(client.webView.OrgTitle, null);
	}
}
