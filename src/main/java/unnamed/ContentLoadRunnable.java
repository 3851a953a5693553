/*
 * Shows the view's progress dialog only if the view is still marked as loading when this runs.
 */
package unnamed;

/**
 * 内容页中的链接开始了载入: 载入未完时显示载入中
 */
final class ContentLoadRunnable implements Runnable
{
	private ContentWebViewClient client;

	ContentLoadRunnable(ContentWebViewClient client)
	{
		this.client = client;
	}

	public final void run()
	{
		if (client.view.loading)
			client.view.progressDialog.show();
	}
}
