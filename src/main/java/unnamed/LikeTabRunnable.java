/*
 * Switches the detail page's list to likes. It highlights the like tab label and greys the comment
 * tab. It builds the like adapter once and reattaches it on later switches. It then resizes the
 * list, closes the progress dialog, and records tab 1 as current.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeiboDetailPageView;

final class LikeTabRunnable implements Runnable {
	private LikeTabClickListener owner;
	
	LikeTabRunnable(LikeTabClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		WeiboDetailPageView.getLikeTabView(owner.owner.view).setTextColor(owner.owner.view.getResources().getColor(R.color.weibo_tab_selected));
		WeiboDetailPageView.getCommentTabView(owner.owner.view).setTextColor(owner.owner.view.getResources().getColor(R.color.weibo_tab_normal));
		// The first switch builds the adapter from likePage and stores it; later switches reuse
		// the stored adapter with its rows.
		if (WeiboDetailPageView.getLikeAdapter(owner.owner.view) == null) {
			if (owner.owner.data.likePage != null && owner.owner.data.likePage.items.size() > 0) {
				WeiboDetailPageView.setLikeAdapter(owner.owner.view, new DetailListAdapter(owner.owner.view, owner.owner.activity, owner.owner.data.likePage.items));
				if (owner.owner.data.likePage.nextPage != null) {
					// With a next page, a load-more header is appended as the last row, and the
					// next page is stored as the first-tab page.
					WeiboDetailPageView.getLikeAdapter(owner.owner.view).items.add(new SectionHeaderItem(WeiboDetailPageView.getActivity(owner.owner.view).getString(R.string.detail_load_more)));
					WeiboDetailPageView.setFirstTabPage(owner.owner.view, owner.owner.data.likePage.nextPage);
				}
				WeiboDetailPageView.getListView(owner.owner.view).setAdapter(WeiboDetailPageView.getLikeAdapter(owner.owner.view));
			}
		} else {
			WeiboDetailPageView.getListView(owner.owner.view).setAdapter(WeiboDetailPageView.getLikeAdapter(owner.owner.view));
		}
		owner.owner.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(owner.owner.view));
		WeiboDetailPageView.getProgressDialog(owner.owner.view).dismiss();
		WeiboDetailPageView.setCurrentTab(owner.owner.view, (byte) 1);
	}
}
