/*
 * Records action type 200009 as the user info view's last action, then loads the friend's avatar
 * into the given round image view with no placeholder.
 */
package unnamed;

import cn.ralrotra.client3316484.component.RoundImageView;
import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class ShopAvatarLoader implements Runnable {
	private WeShopUserInfoView view;
	private FriendItem info;
	private RoundImageView image;

	public ShopAvatarLoader(WeShopUserInfoView infoView, FriendItem item, RoundImageView ava) {
		view = infoView;
		info = item;
		image = ava;
	}

	@Override
	public final void run() {
		WeShopUserInfoView.setLastActionType(view, 200009);
		// The size is 70 dp converted to pixels. It is used twice for the sized URL and twice as
		// the decode width and height.
		WeShopUserInfoView.getActivity(view).imageLoader.loadImage(
				WeShopUserInfoView.getActivity(view),
				ApiClient.getSizedImageUrl(WeShopUserInfoView.getActivity(view), info.user.avatarUrl, DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F), DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F)),
				image, null, DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F), DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F), null, 0);
	}
}
