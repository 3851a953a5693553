package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3316484.view.WeShopDetailPageView;

public final class AddToCartClickListener implements View.OnClickListener {

	final WeShopDetailPageView detailView;

	public final void onClick(View view)
	{
		// While the SKU panel is hidden, it is revealed and scrolled in. Otherwise the
		// current selection is added to the cart.
		if (WeShopDetailPageView.isSkuPanelHidden(detailView)) {
			WeShopDetailPageView.getSkuPanel(detailView).setVisibility(View.VISIBLE);
			// setRotation exists only from API 11, so older devices skip the arrow flip.
			if (Build.VERSION.SDK_INT >= 11)
				WeShopDetailPageView.getExpandArrow(detailView).setRotation(180F);
			ScrollAnimTask animTask = new ScrollAnimTask(detailView);
			Integer[] params = new Integer[2];
			// The task gets the panel height and 15.
			params[0] = Integer.valueOf(Math.abs(WeShopDetailPageView.getSkuPanel(detailView).getHeight()));
			params[1] = Integer.valueOf(15);
			animTask.execute(params);
		} else {
			WeShopDetailPageView.getLoadingDialog(detailView).show();
			// The request runs off the main thread, and the runnable dismisses the loading dialog
			// on every path.
			new Thread(new AddToCartRunnable(this)).start();
		}
	}

	public AddToCartClickListener(WeShopDetailPageView view) {
		super();
		this.detailView = view;
	}
}
