/*
 * Loads one page of up to 20 coupons for the activity's current page, merges it into the
 * activity's coupon list, and posts a show or empty runnable to the activity's handler. The
 * response, page number, page count and list all live on the activity, and this task reads and
 * rewrites each of them in turn.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3316484.MyCouponActivity;

/**
 * 获取优惠券分页列表任务.
 *
 */
public final class CouponPageLoadTask implements Runnable {
	
	final MyCouponActivity activity;
	
	public CouponPageLoadTask(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(this.activity);
			int page = MyCouponActivity.getCurrentPage(this.activity);
			StringBuilder url = new StringBuilder();
			url.append(UrlConfig.getServerUrl(context, ""));
			url.append("/weshop/coupon/wsusercouponlist.json?&CurrentPage=");
			url.append(page);
			url.append("&PageSize=20");
			url.append(UrlConfig.getCommonParams(context));
			
			// The response is stored on the activity first, and every later step reads it back
			// from there.
			MyCouponActivity.setPageResponse(this.activity, new CouponListResponse(HttpClient.request(context, url.toString(), 0, true, false)));

			if (MyCouponActivity.getPageResponse(this.activity).status.success) {
				// Paging from the server, when present, overrides the requested page and the
				// count; without it, both keep their earlier values.
				if (MyCouponActivity.getPageResponse(this.activity).paging != null) {
					MyCouponActivity.setCurrentPage(this.activity, MyCouponActivity.getPageResponse(this.activity).paging.currentPage);
					MyCouponActivity.setPageCount(this.activity, MyCouponActivity.getPageResponse(this.activity).paging.pageCount);
				}
				
				// isLastPage is set only when the two are equal. For example, page 3 of 3 sets it,
				// and page 2 of 3 clears it.
				if (MyCouponActivity.getCurrentPage(this.activity) == MyCouponActivity.getPageCount(this.activity)) {
					MyCouponActivity.getListView(this.activity).isLastPage = true;// 所有优惠数据已获取
				} else {
					MyCouponActivity.getListView(this.activity).isLastPage = false;
				}
				// Pages after the first append, so page 2 adds to page 1's coupons, while page 1
				// or below replaces the list.
				if (MyCouponActivity.getCurrentPage(this.activity) > 1) {
					MyCouponActivity.getCoupons(this.activity).addAll(MyCouponActivity.getPageResponse(this.activity).coupons);
				} else {
					MyCouponActivity.setCoupons(this.activity, MyCouponActivity.getPageResponse(this.activity).coupons);
				}

				// Extra coupons are appended after the page's coupons, whichever branch ran above.
				if (MyCouponActivity.getPageResponse(this.activity).extraCoupons != null && MyCouponActivity.getPageResponse(this.activity).extraCoupons.size() > 0) {
					MyCouponActivity.getCoupons(this.activity).addAll(MyCouponActivity.getPageResponse(this.activity).extraCoupons);
				}
				
				if (MyCouponActivity.getCoupons(this.activity) != null && MyCouponActivity.getCoupons(this.activity).size() > 0) {
					MyCouponActivity.getHandler(this.activity).post(new CouponPageShowRunnable(this));
				} else {
					MyCouponActivity.getHandler(this.activity).post(new CouponPageEmptyRunnable(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
