/*
 * Appends the newly loaded page's HTML to the view's accumulated content and copies its URL, title
 * and actions onto the view. It then shows the info and reloads the whole HTML into the WebView.
 */
package unnamed;

import cn.ralrotra.client3316484.view.ContentShowView;

/**
 * 内容的一页已载入: 接在已有的内容后, 显示
 */
final class ContentReadyRunnable implements Runnable
{
	private ContentLoader loader;

	ContentReadyRunnable(ContentLoader loader)
	{
		this.loader = loader;
	}

	public final void run()
	{
		ContentShowView view = loader.contentView;
		ContentShowInfo info = view.contentshowInfo;
		view.webcontent.append(info.html);
		view.OrgURL = info.orgUrl;
		// An empty OrgUrl leaves webUrl null, while OrgURL keeps the empty string.
		view.webUrl = info.orgUrl.equals("") ? null : info.orgUrl;
		view.shareInfo.title = info.title;
		view.shareInfo.actions = info.actions;
		view.context.showContentInfo(info);
		new ContentHtmlLoader(view).run();
	}
}
