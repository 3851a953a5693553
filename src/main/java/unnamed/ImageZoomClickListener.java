/*
 * Opens the zoom panel for a tapped chat image. It finds the ZoomItem whose id matches the
 * message's imageId, sizes the zoom image as a square at 3/5 of the screen width, loads it, fills
 * in name and time, then slides the panel down from above the screen. The close button is wired to
 * ZoomCloseListener, which slides it back.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

import java.util.Iterator;

final class ImageZoomClickListener implements View.OnClickListener {
	/**
	 * Read by ZoomAnimationListener and ZoomCloseListener to reach the list view and the activity.
	 */
	final HistoryAdapter adapter;
	private HistoryMessage message;

	ImageZoomClickListener(HistoryAdapter adapter,
			HistoryMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public final void onClick(View v) {
		if (WeShopMessageHistroyListView.getZoomItems(adapter.listView) != null) {
			Iterator it = WeShopMessageHistroyListView
					.getZoomItems(adapter.listView).iterator();
			ZoomItem item;
			// Stops without doing anything when no zoom item has the message's image id; a null
			// zoom list does nothing too.
			do {
				if (!it.hasNext())
					return;
				item = (ZoomItem) it.next();
			} while (item.id != this.message.imageId);

			// A 1080 px wide screen gives a 648 px square, and the same size is requested from the
			// server.
			int size = adapter.activity.screenWidth * 3 / 5;
			WeShopMessageHistroyListView
					.getZoomImage(adapter.listView)
					.getLayoutParams().width = size;
			WeShopMessageHistroyListView
					.getZoomImage(adapter.listView)
					.getLayoutParams().height = size;
			WeShopMessageHistroyListView.getZoomImage(adapter.listView)
					.setScaleType(ImageView.ScaleType.FIT_XY);

			adapter.activity
					.imageLoader
					.loadImage(
							adapter.activity,
							ApiClient.getSizedImageUrl(adapter.activity,
									item.imageUrl, size, size),
							WeShopMessageHistroyListView
									.getZoomImage(adapter.listView),
							adapter.activity.defaultImage, size, size, null, 0);
			WeShopMessageHistroyListView.getZoomName(adapter.listView).setText(
					item.name);
			WeShopMessageHistroyListView.getZoomTime(adapter.listView).setText(
					item.time.format());
			WeShopMessageHistroyListView.getZoomPanel(adapter.listView)
					.setVisibility(View.VISIBLE);

			// Starts one screen height above its place and slides down into view over 500 ms.
			TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F,
					-1 * adapter.activity.screenHeight, 0.0F);
			animation
					.setAnimationListener(new ZoomAnimationListener(this));
			animation.setDuration(500L);
			WeShopMessageHistroyListView.getZoomPanel(adapter.listView)
					.startAnimation(animation);
			WeShopMessageHistroyListView.getZoomClose(adapter.listView)
					.setOnClickListener(new ZoomCloseListener(this));
		}
	}
}
