/*
 * Adapts a list of CouponItem to coupon rows and also acts as the click listener for each row's
 * accept and reject buttons. getView fills a row from the item at its position and tags both
 * buttons with that item. onClick reads the tag back and runs the matching task against the
 * activity on a new thread.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.ralrotra.client3316484.MyCouponActivity;
import cn.ralrotra.client3316484.R;

/**
 * 优惠券列表的行: 名称, 面额, 有效期; 送来待接受的优惠券带接受与拒绝的按钮
 */
public final class CouponAdapter extends BaseAdapter implements View.OnClickListener
{
	public final List<CouponItem> coupons;
	private MyCouponActivity activity;
	private Context context;

	public CouponAdapter(MyCouponActivity activity, Context context, List<CouponItem> coupons)
	{
		this.activity = activity;
		this.context = context;
		this.coupons = coupons;
	}

	@Override
	public int getCount()
	{
		return coupons.size();
	}

	@Override
	public Object getItem(int position)
	{
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		// Recycled rows are reused as they are. Every field, tag and listener below is set again,
		// so nothing from the previous item remains.
		if (view == null)
			view = View.inflate(context, R.layout.coupon_item, null);
		CouponItem coupon = coupons.get(position);
		((TextView) view.findViewById(R.id.coupon_name)).setText(coupon.name);
		((TextView) view.findViewById(R.id.coupon_amount)).setText(context.getString(R.string.coupon_amount, coupon.amount));
		((TextView) view.findViewById(R.id.coupon_end_date)).setText(context.getString(R.string.coupon_end_date, coupon.endDate));
		// The accept/reject area shows only for state 0 coupons, which are offered and not yet
		// accepted.
		view.findViewById(R.id.coupon_offer).setVisibility(coupon.state == 0 ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.coupon_accept).setTag(coupon);
		view.findViewById(R.id.coupon_accept).setOnClickListener(this);
		view.findViewById(R.id.coupon_reject).setTag(coupon);
		view.findViewById(R.id.coupon_reject).setOnClickListener(this);
		return view;
	}

	/**
	 * 接受或拒绝送来的优惠券; 成功后列表重新载入
	 */
	@Override
	public void onClick(View v)
	{
		int logId = ((CouponItem) v.getTag()).logId;
		// Any view other than the accept button, including reject, starts RejectCouponTask.
		new Thread(v.getId() == R.id.coupon_accept ? new AcceptCouponTask(activity, logId) : new RejectCouponTask(activity, logId)).start();
	}
}
