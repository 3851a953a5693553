package unnamed;

import android.view.View;
import cn.ralrotra.client3316484.view.WeShopUserInfoView;

final class UserInfoUpdateTask
    implements Runnable
{

    UserInfoUpdateTask(UserInfoLoadTask loadTask, UserInfoResult result)
    {
        loader = loadTask;
        info = result;
    }

    private UserInfoResult info;
    private UserInfoLoadTask loader;

    @Override
    public final void run()
    {
        // Runs on the handler's thread. The shop info is stored first so the getters below read
        // the new value.
        WeShopUserInfoView.setShopInfo(loader.resultListener.infoView, info.shopInfo);
        // A null shopInfo or a null shop hides the shop layout. Otherwise it is made
        // visible and filled with the shop and its items.
        if(WeShopUserInfoView.getShopInfo(loader.resultListener.infoView) != null && WeShopUserInfoView.getShopInfo(loader.resultListener.infoView).shop != null)
        {
            WeShopUserInfoView.getShopLayout(loader.resultListener.infoView).setVisibility(View.VISIBLE);
            loader.resultListener.infoView.showShop(WeShopUserInfoView.getShopInfo(loader.resultListener.infoView).shop, WeShopUserInfoView.getShopInfo(loader.resultListener.infoView).shop.shopSection.entries);
            return;
        } else
        {
            WeShopUserInfoView.getShopLayout(loader.resultListener.infoView).setVisibility(View.GONE);
            return;
        }
    }
}
