/*
 * Reports a failed content load on the loader's view. It builds an ActionResult from an empty JSON
 * object, sets its message to the localized load-failed text plus the exception message, and hands
 * it to the view's action dialog.
 */
package unnamed;

import org.json.JSONObject;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.ContentShowView;

/**
 * 内容载入出错: 提示, 可重新载入
 */
final class ContentErrorRunnable implements Runnable
{
	private ContentLoader loader;
	private Exception error;

	ContentErrorRunnable(ContentLoader loader, Exception error)
	{
		this.loader = loader;
		this.error = error;
	}

	public final void run()
	{
		ContentShowView view = loader.contentView;
		// 没有功能项, 未载入: 只有"重新载入"一行
		ActionResult result = new ActionResult(new JSONObject());
		// An exception with message "timeout" gives the load-failed text followed by ": timeout";
		// a null message appends the word null.
		result.message = view.context.getString(R.string.page_load_failed) + ": " + error.getMessage();
		view.GetActionDialog(view.context, result);
	}
}
