/*
 * Turns the arrow view to 180 degrees as the zoom panel's opening slide starts and to 360 when it
 * ends. setRotation needs API 11, Honeycomb, so older devices skip both steps.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Animation;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

final class ZoomAnimationListener implements Animation.AnimationListener {
	private ImageZoomClickListener parent;

	ZoomAnimationListener(ImageZoomClickListener imageZoomClickListener) {
		this.parent = imageZoomClickListener;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			WeShopMessageHistroyListView.getArrowView(parent.adapter.listView)
					.setRotation(360F);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			WeShopMessageHistroyListView.getArrowView(parent.adapter.listView)
					.setRotation(180F);
	}
}
