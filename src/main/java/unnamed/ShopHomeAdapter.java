package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopShopHomeView;

import java.util.ArrayList;

/**
 * Shows shop entries two per row. Every element of items must be a ShopHomeItem, since getView
 * casts without checking.
 */
public final class ShopHomeAdapter extends BaseAdapter
{

    private ArrayList items = new ArrayList();
    BaseActivity activity;
    private LayoutInflater inflater;
    private WeShopShopHomeView shopHomeView;

    public ShopHomeAdapter(WeShopShopHomeView view, BaseActivity activity1, ArrayList arraylist)
    {
        super();
        shopHomeView = view;
        activity = activity1;
        items = arraylist;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Only swaps the list reference; no change notification is sent from here.
     */
    public final void setItems(ArrayList arraylist)
    {
        items = arraylist;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // The id is the position, so ids do not stay stable when the list changes.
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent)
    {
        ShopEntry shopentry;
        ShopEntry shopentry1;
        View view1;
        ShopHomeViewHolder shopHomeViewHolder;
        shopentry = ((ShopHomeItem)items.get(i)).leftItem;
        shopentry1 = ((ShopHomeItem)items.get(i)).rightItem;
        // A row is inflated only when no view is recycled; its holder is kept in the view's tag so
        // later binds skip findViewById.
        if(view == null)
        {
            shopHomeViewHolder = new ShopHomeViewHolder(shopHomeView);
            view1 = inflater.inflate(R.layout.weshop_shop_home_item, null);
            shopHomeViewHolder.leftRow = (LinearLayout)view1.findViewById(R.id.shop_home_left);
            shopHomeViewHolder.leftImage = (ImageView)view1.findViewById(R.id.shop_home_left_image);
            shopHomeViewHolder.leftTitle = (TextView)view1.findViewById(R.id.shop_home_left_title);
            shopHomeViewHolder.leftPrice = (TextView)view1.findViewById(R.id.shop_home_left_price);
            shopHomeViewHolder.leftImageBox = (RelativeLayout)view1.findViewById(R.id.shop_home_left_box);
            shopHomeViewHolder.rightImageBox = (RelativeLayout)view1.findViewById(R.id.shop_home_right_box);
            shopHomeViewHolder.rightRow = (LinearLayout)view1.findViewById(R.id.shop_home_right);
            shopHomeViewHolder.rightImage = (ImageView)view1.findViewById(R.id.shop_home_right_image);
            shopHomeViewHolder.rightTitle = (TextView)view1.findViewById(R.id.shop_home_right_title);
            shopHomeViewHolder.rightPrice = (TextView)view1.findViewById(R.id.shop_home_right_price);
            view1.setTag(shopHomeViewHolder);
        } else
        {
            view1 = view;
            shopHomeViewHolder = (ShopHomeViewHolder)view.getTag();
        }
        if(shopentry == null)
        {
            // A row without a left entry yields no view
            view1 = null;
        } else
        {
            // The image and its box get the same height. For example, a display width of 1080 and
            // a dipToPx(30F) of 90 give (1080 - 90) / 2 = 495.
            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)shopHomeViewHolder.leftImage.getLayoutParams();
            LinearLayout.LayoutParams layoutparams1 = (LinearLayout.LayoutParams)shopHomeViewHolder.leftImageBox.getLayoutParams();
            layoutparams.height = (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 30F)) / 2;
            layoutparams1.height = (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 30F)) / 2;
            shopHomeViewHolder.leftImageBox.setLayoutParams(layoutparams1);
            shopHomeViewHolder.leftImage.setLayoutParams(layoutparams);
            // Each entry needs at least one image URL, or get(0) throws.
            String s = (String)shopentry.images.get(0);
            // The image is requested square at (width - dipToPx(15F)) / 2. With 1080 and 45 that
            // is 1035 / 2 = 517 after integer division.
            activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, s, (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 15F)) / 2, (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 15F)) / 2), shopHomeViewHolder.leftImage, activity.defaultImage, (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 15F)) / 2, (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 15F)) / 2, null, 0);
            shopHomeViewHolder.leftTitle.setText(shopentry.title);
            shopHomeViewHolder.leftPrice.setText(shopentry.price.getText());
            shopHomeViewHolder.leftRow.setOnClickListener(new ShopHomeLeftClickListener(this, shopentry));
            if(shopentry1 != null)
            {
                // A recycled view may still have the right half hidden from an earlier row with no
                // right entry, so it is made visible (0) again.
                shopHomeViewHolder.rightRow.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutparams2 = (RelativeLayout.LayoutParams)shopHomeViewHolder.rightImage.getLayoutParams();
                LinearLayout.LayoutParams layoutparams3 = (LinearLayout.LayoutParams)shopHomeViewHolder.rightImageBox.getLayoutParams();
                layoutparams2.height = (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 30F)) / 2;
                layoutparams3.height = (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 30F)) / 2;
                shopHomeViewHolder.rightImageBox.setLayoutParams(layoutparams3);
                shopHomeViewHolder.rightImage.setLayoutParams(layoutparams2);
                // As on the left, the right entry needs at least one image URL.
                String s1 = (String)shopentry1.images.get(0);
                activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, s1, (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 15F)) / 2, (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 15F)) / 2), shopHomeViewHolder.rightImage, activity.defaultImage, (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 15F)) / 2, (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 15F)) / 2, null, 0);
                shopHomeViewHolder.rightTitle.setText(shopentry1.title);
                shopHomeViewHolder.rightPrice.setText(shopentry1.price.getText());
                shopHomeViewHolder.rightRow.setOnClickListener(new ShopHomeRightClickListener(this, shopentry1));
            } else
            {
                // INVISIBLE (4) keeps the right half's space in the layout, unlike GONE.
                shopHomeViewHolder.rightRow.setVisibility(View.INVISIBLE);
            }
        }
        return view1;
    }
}
