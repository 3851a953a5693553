/*
 * Shows a long toast joining the load_error text, a colon and the error description; the two
 * constructors differ only in which web view client supplies the context.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import cn.ralrotra.client3316484.R;

/**
 * 网页载入出错: 提示错误
 */
final class ReceivedErrorRunnable implements Runnable
{
	private Context context;
	private String description;

	ReceivedErrorRunnable(ContentWebViewClient client, String description)
	{
		this.context = client.view.context;
		this.description = description;
	}

	ReceivedErrorRunnable(PageWebViewClient client, String description)
	{
		this.context = client.webView.context;
		this.description = description;
	}

	public final void run()
	{
		Toast.makeText(context, context.getString(R.string.load_error) + ": " + description, Toast.LENGTH_LONG).show();
	}
}
