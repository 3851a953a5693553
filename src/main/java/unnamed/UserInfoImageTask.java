/*
 * Runnable that loads the user's image into the view's image view through the activity's image
 * loader. The URL is requested at 70F converted by DisplayUtil.dipToPx in both directions, the
 * same size is passed as the loader's target, and null is given in place of a default image.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class UserInfoImageTask
    implements Runnable
{

    public UserInfoImageTask(WeShopUserInfoView view)
    {
        infoView = view;
    }

    private WeShopUserInfoView infoView;

    @Override
    public final void run()
    {
        WeShopUserInfoView.getActivity(infoView).imageLoader.loadImage(WeShopUserInfoView.getActivity(infoView), ApiClient.getSizedImageUrl(WeShopUserInfoView.getActivity(infoView), WeShopUserInfoView.getUserInfo(infoView).imageUrl, DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(infoView), 70F), DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(infoView), 70F)), WeShopUserInfoView.getUserImageView(infoView), null, DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(infoView), 70F), DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(infoView), 70F), null, 0);
    }
}
