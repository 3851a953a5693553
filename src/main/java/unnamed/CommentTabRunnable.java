/*
 * Switches the detail page's list to comments. It highlights the comment tab label and greys the
 * like tab. It builds the comment adapter the first time and reuses it on later switches. Then it
 * resizes the list, closes the progress dialog opened by CommentTabClickListener, and records tab
 * 2 as current.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeiboDetailPageView;

final class CommentTabRunnable implements Runnable {
	private CommentTabClickListener owner;
	
	CommentTabRunnable(CommentTabClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		WeiboDetailPageView.getCommentTabView(owner.owner.view).setTextColor(owner.owner.view.getResources().getColor(R.color.weibo_tab_selected));
		WeiboDetailPageView.getLikeTabView(owner.owner.view).setTextColor(owner.owner.view.getResources().getColor(R.color.weibo_tab_normal));
		// The adapter is built once from commentPage, so later switches only reattach it, with any
		// load-more row it already holds.
		if (WeiboDetailPageView.getCommentAdapter(owner.owner.view) == null) {
			if (owner.owner.data.commentPage != null && owner.owner.data.commentPage.items.size() > 0) {
				WeiboDetailPageView.setCommentAdapter(owner.owner.view, new DetailListAdapter(owner.owner.view, owner.owner.activity, owner.owner.data.commentPage.items));
				if (owner.owner.data.commentPage.nextPage != null) {
					// When a next page exists, a labelled SectionHeaderItem becomes the last row,
					// which DetailListAdapter renders as the load-more trigger; the next page is
					// stored as the second-tab page.
					WeiboDetailPageView.getCommentAdapter(owner.owner.view).items.add(new SectionHeaderItem(WeiboDetailPageView.getActivity(owner.owner.view).getString(R.string.detail_load_more)));
					WeiboDetailPageView.setSecondTabPage(owner.owner.view, owner.owner.data.commentPage.nextPage);
				}
				WeiboDetailPageView.getListView(owner.owner.view).setAdapter(WeiboDetailPageView.getCommentAdapter(owner.owner.view));
			}
		} else {
			WeiboDetailPageView.getListView(owner.owner.view).setAdapter(WeiboDetailPageView.getCommentAdapter(owner.owner.view));
		}
		owner.owner.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(owner.owner.view));
		WeiboDetailPageView.getProgressDialog(owner.owner.view).dismiss();
		WeiboDetailPageView.setCurrentTab(owner.owner.view, (byte) 2);
	}
}
