/*
 * Drives the user info header's pull gesture from the deltaY kept in the view's pull state. While
 * the finger moves with a negative deltaY, the header's top margin follows half the pull. On
 * release, the pull action fires if deltaY is past -100; otherwise the hint hides. On release or
 * an outside touch, a bounce task animates the header back. Returning false lets the touched view
 * still handle the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class UserInfoPullTouchListener implements View.OnTouchListener {
	private WeShopUserInfoView view;

	public UserInfoPullTouchListener(WeShopUserInfoView infoView) {
		view = infoView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Releasing after pulling past -100 triggers the pull action
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (WeShopUserInfoView.getPullState(view).deltaY < -100) {
				WeShopUserInfoView.triggerPullAction(view);
			} else {
				WeShopUserInfoView.getPullHint(view).setVisibility(View.GONE);
			}
		}
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)WeShopUserInfoView.getHeaderView(view).getLayoutParams();
		if (WeShopUserInfoView.getPullState(view).deltaY < 0 && event.getAction() == MotionEvent.ACTION_MOVE) {
			if (WeShopUserInfoView.getPullState(view).deltaY < -100) {
				WeShopUserInfoView.getPullHint(view).setVisibility(View.VISIBLE);
			}
			// The margin is -(150 dp in px + deltaY/2). For example, with 300 px and deltaY -120
			// it is -(300 - 60) = -240, so the header moves down.
			int topMargin = -(DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(view), 150.0F) + WeShopUserInfoView.getPullState(view).deltaY / 2);
			params.setMargins(0, topMargin, 0, 0);
			WeShopUserInfoView.getHeaderView(view).setLayoutParams(params);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			// Animate the header back from its current offset
			LinearLayout.LayoutParams currentparams = (LinearLayout.LayoutParams)WeShopUserInfoView.getHeaderView(view).getLayoutParams();
			// The value is how far the header sits below its resting margin of -150 dp. For
			// example, a margin of -240 with 300 px gives 60.
			int value = DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(view), 150.0F) - Math.abs(currentparams.topMargin);
			new UserInfoHeaderBounceTask(view).execute(value, -10);
		}
		return false;
	}
}
