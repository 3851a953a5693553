package unnamed;

import cn.ralrotra.client3316484.view.WeShopOrderCartView;

/**
 * Choice for one spec group; selectedId is -1 while nothing is chosen.
 */
public final class SpecSelection {
	public boolean selected = false;
	public int selectedId = -1;
	public int itemId;

	public SpecSelection(WeShopOrderCartView cartView) {
	}
}
