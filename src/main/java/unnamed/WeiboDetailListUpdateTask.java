/*
 * Runs on the UI thread after WeiboDetailLoader fetches a page and appends the new entries to the
 * current tab's list. Tab 1 fills the first tab's adapter, tab 2 the second's, and any other tab
 * changes nothing. Each update drops the trailing row and appends the fetched items. When there is
 * a next page, it adds a load-more header and advances that tab's page number. It then refreshes
 * the adapter and resizes the list. The progress dialog is dismissed at the end in every case.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeiboDetailPageView;

import java.util.Iterator;

final class WeiboDetailListUpdateTask implements Runnable {
    private WeiboDetailLoader loader;

    WeiboDetailListUpdateTask(WeiboDetailLoader weiboDetailLoader) {
        this.loader = weiboDetailLoader;
    }

    public final void run() {
        switch (WeiboDetailPageView.getCurrentTab(this.loader.view)) {
            case 1:
                // An empty page leaves the adapter untouched, including its trailing load-more
                // row.
                if (WeiboDetailPageView.getDetail(this.loader.view).data.list.items.size() > 0) {
                    try {
                        // 去掉列表末尾的"更多"项，追加新数据
                        WeiboDetailPageView.getLikeAdapter(this.loader.view).items.remove(WeiboDetailPageView.getLikeAdapter(this.loader.view).getCount() - 1);
                        Iterator it = WeiboDetailPageView.getDetail(this.loader.view).data.list.items.iterator();
                        while (it.hasNext()) {
                            WeiboDetailPageView.getLikeAdapter(this.loader.view).items.add((DetailItem) it.next());
                        }
                        // The tab's next page is the reply's current page plus one, e.g. page 2
                        // sets it to 3. With no next page no header is added, so the list ends at
                        // the last item.
                        if (WeiboDetailPageView.getDetail(this.loader.view).data.list.nextPage != null) {
                            WeiboDetailPageView.getLikeAdapter(this.loader.view).items.add(new SectionHeaderItem(WeiboDetailPageView.getActivity(this.loader.view).getString(R.string.detail_load_more)));
                            WeiboDetailPageView.setFirstTabPage(this.loader.view, WeiboDetailPageView.getDetail(this.loader.view).paging.currentPage + 1);
                        }
                        WeiboDetailPageView.getLikeAdapter(this.loader.view).notifyDataSetChanged();
                        this.loader.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.loader.view));
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            // Tab 2 repeats the same steps on the second tab's adapter and page counter.
            case 2:
                if (WeiboDetailPageView.getDetail(this.loader.view).data.list.items.size() > 0) {
                    try {
                        WeiboDetailPageView.getCommentAdapter(this.loader.view).items.remove(WeiboDetailPageView.getCommentAdapter(this.loader.view).getCount() - 1);
                        Iterator it = WeiboDetailPageView.getDetail(this.loader.view).data.list.items.iterator();
                        while (it.hasNext()) {
                            WeiboDetailPageView.getCommentAdapter(this.loader.view).items.add((DetailItem) it.next());
                        }
                        if (WeiboDetailPageView.getDetail(this.loader.view).data.list.nextPage != null) {
                            WeiboDetailPageView.getCommentAdapter(this.loader.view).items.add(new SectionHeaderItem(WeiboDetailPageView.getActivity(this.loader.view).getString(R.string.detail_load_more)));
                            WeiboDetailPageView.setSecondTabPage(this.loader.view, WeiboDetailPageView.getDetail(this.loader.view).paging.currentPage + 1);
                        }
                        WeiboDetailPageView.getCommentAdapter(this.loader.view).notifyDataSetChanged();
                        this.loader.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.loader.view));
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
        }
        WeiboDetailPageView.getProgressDialog(this.loader.view).dismiss();
    }
}
