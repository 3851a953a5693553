/*
 * Slides the zoom panel up by one screen height over 500 ms to close it.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

final class ZoomCloseListener implements View.OnClickListener {
	private ImageZoomClickListener parent;

	ZoomCloseListener(ImageZoomClickListener listener) {
		this.parent = listener;
	}

	@Override
	public final void onClick(View v) {
		// Moves from its place to one screen height above, the reverse of the opening slide in
		// ImageZoomClickListener.
		TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F,
				-1 * parent.adapter.activity.screenHeight);
		animation.setDuration(500L);
		WeShopMessageHistroyListView.getZoomPanel(parent.adapter.listView)
				.startAnimation(animation);
		// Hidden right after the animation starts.
		WeShopMessageHistroyListView.getZoomPanel(parent.adapter.listView)
				.setVisibility(View.GONE);
	}
}
