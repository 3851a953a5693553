/*
 * Runs the load for a worker thread. It marks the grid as loading and requests the current page
 * with the action item's URL and parameters. It then posts addPage to the grid's handler, so the
 * grid is updated on that handler's thread.
 */
package unnamed;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.CListGridImgTxtView;

/**
 * 载入图文网格的当前页 (后台线程), 再交给网格显示; 出错时交给它null
 */
public final class ImgTxtLoadTask implements Runnable
{
	private CListGridImgTxtView view;

	public ImgTxtLoadTask(CListGridImgTxtView view)
	{
		this.view = view;
	}

	@Override
	public void run()
	{
		CListGridImgTxtView.setLoading(view, true);
		TopicListResult page = null;
		try {
			BaseActivity activity = CListGridImgTxtView.getActivity(view);
			ActionItem item = CListGridImgTxtView.getActionItem(view);
			page = ApiClient.requestPage(activity, item.url, "", CListGridImgTxtView.getPage(view), 0, item.actionParam);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Copied into a final local because the anonymous Runnable can only capture final values.
		final TopicListResult result = page;
		CListGridImgTxtView.getHandler(view).post(new Runnable() {
			public void run() {
				CListGridImgTxtView.addPage(view, result);
			}
		});
	}
}
