/*
 * Runs a shop item search off the UI thread. It sends one paged request with the category, tag and
 * keywords, then merges the reply into the view's item list and row data. It then posts a success,
 * failure or error task to the view's handler for the UI work. Its view field is shared with those
 * tasks, which reach the view through it.
 */
package unnamed;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopShopHomeView;

import java.net.URLEncoder;

/**
 * 商铺首页搜索
 */
public final class ShopHomeSearchLoader implements Runnable {
    final WeShopShopHomeView view;
    private long categoryId;
    private String tag;
    private String keywords;

    public ShopHomeSearchLoader(WeShopShopHomeView view, long categoryId, String tag, String keywords) {
        this.view = view;
        this.categoryId = categoryId;
        this.tag = tag;
        this.keywords = keywords;
    }

    public final void run() {
        try {
            BaseActivity activity = WeShopShopHomeView.getActivity(this.view);
            String urlParams = WeShopShopHomeView.getShopInfo(this.view).urlParams;
            // Tag and keywords are URL-encoded, pages hold 20 items and the page number is the
            // view's current page; the shop's own urlParams and the common params are appended.
            ShopEntryListResult page = new ShopEntryListResult(HttpClient.request(activity, UrlConfig.getServerUrl(activity, "") + "/weshop/shop/WsSearchItems." + UrlConfig.pageExtension + "?" + urlParams + "&cid=" + this.categoryId + "&tag=" + URLEncoder.encode(this.tag) + "&keywords=" + URLEncoder.encode(this.keywords) + "&CurrentPage=" + WeShopShopHomeView.getCurrentPage(this.view) + "&PageSize=20" + UrlConfig.getCommonParams(activity), 0, true, false));
            if (page.status.success) {
                WeShopShopHomeView.getItems(this.view).addAll(page.items);
                // A full reload rebuilds the rows from every item collected so far; otherwise rows
                // are built from this page's items only.
                if (WeShopShopHomeView.isFullReload(this.view)) {
                    WeShopShopHomeView.setRows(this.view, WeShopShopHomeView.buildRows(this.view, WeShopShopHomeView.getItems(this.view)));
                    WeShopShopHomeView.setFullReload(this.view, false);
                } else {
                    WeShopShopHomeView.setRows(this.view, WeShopShopHomeView.buildRows(this.view, page.items));
                }
                WeShopShopHomeView.setCurrentPage(this.view, page.paging.currentPage);
                WeShopShopHomeView.setPageCount(this.view, page.paging.pageCount);
                // The list is marked as on its last page when the reply's current page equals its
                // page count, e.g. page 3 of 3; page 2 of 3 leaves it open for more.
                if (WeShopShopHomeView.getCurrentPage(this.view) == WeShopShopHomeView.getPageCount(this.view)) {
                    WeShopShopHomeView.getListView(this.view).isLastPage = true;
                } else {
                    WeShopShopHomeView.getListView(this.view).isLastPage = false;
                }
                WeShopShopHomeView.setFullReload(this.view, false);
                WeShopShopHomeView.getHandler(this.view).post(new ShopHomeSearchSuccessTask(this));
                return;
            }
            WeShopShopHomeView.getHandler(this.view).post(new ShopHomeSearchFailureTask(this, page));
        } catch (Exception e) {
            WeShopShopHomeView.getHandler(this.view).post(new ShopHomeSearchErrorTask(this));
            e.printStackTrace();
        }
    }
}
