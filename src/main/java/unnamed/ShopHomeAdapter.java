/*
 * List adapter for the shop home list, where each row shows up to two shop entries side by side,
 * taken from a ShopHomeItem. For each half it sizes the image from the view's display width, loads
 * a resized image and sets a click listener for that entry. A row with no left entry yields a null
 * view. A row with no right entry keeps the right half's space but makes it invisible. setItems
 * only swaps the list reference and does not call notifyDataSetChanged.
 */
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

public final class ShopHomeAdapter extends BaseAdapter
{

    /**
     * This initial empty list is replaced by the constructor's argument.
     */
    private ArrayList items = new ArrayList();
    BaseActivity activity;
    private LayoutInflater inflater;
    private WeShopShopHomeView shopHomeView;

    public ShopHomeAdapter(WeShopShopHomeView view, BaseActivity baseActivity, ArrayList rows)
    {
        super();
        shopHomeView = view;
        activity = baseActivity;
        items = rows;
        inflater = LayoutInflater.from(activity);
    }

    public final void setItems(ArrayList rows)
    {
        items = rows;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ShopEntry left;
        ShopEntry right;
        View row;
        ShopHomeViewHolder holder;
        // Both halves are read before the view is set up; either one may be null and is checked
        // below.
        left = ((ShopHomeItem)items.get(position)).leftItem;
        right = ((ShopHomeItem)items.get(position)).rightItem;
        // Only a null convertView is inflated; a recycled view is assumed to carry the
        // ShopHomeViewHolder tag set here.
        if(convertView == null)
        {
            holder = new ShopHomeViewHolder(shopHomeView);
            row = inflater.inflate(R.layout.weshop_shop_home_item, null);
            holder.leftRow = (LinearLayout)row.findViewById(R.id.shop_home_left);
            holder.leftImage = (ImageView)row.findViewById(R.id.shop_home_left_image);
            holder.leftTitle = (TextView)row.findViewById(R.id.shop_home_left_title);
            holder.leftPrice = (TextView)row.findViewById(R.id.shop_home_left_price);
            holder.leftImageBox = (RelativeLayout)row.findViewById(R.id.shop_home_left_box);
            holder.rightImageBox = (RelativeLayout)row.findViewById(R.id.shop_home_right_box);
            holder.rightRow = (LinearLayout)row.findViewById(R.id.shop_home_right);
            holder.rightImage = (ImageView)row.findViewById(R.id.shop_home_right_image);
            holder.rightTitle = (TextView)row.findViewById(R.id.shop_home_right_title);
            holder.rightPrice = (TextView)row.findViewById(R.id.shop_home_right_price);
            row.setTag(holder);
        } else
        {
            row = convertView;
            holder = (ShopHomeViewHolder)convertView.getTag();
        }
        if(left == null)
        {
            // A row without a left entry yields no view
            row = null;
        } else
        {
            RelativeLayout.LayoutParams leftImageParams = (RelativeLayout.LayoutParams)holder.leftImage.getLayoutParams();
            LinearLayout.LayoutParams leftBoxParams = (LinearLayout.LayoutParams)holder.leftImageBox.getLayoutParams();
            // Image height is half of the display width less the 30F value converted by
            // DisplayUtil.dipToPx. For example, a width of 720 with a converted 60 gives (720 -
            // 60) / 2 = 330.
            leftImageParams.height = (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 30F)) / 2;
            leftBoxParams.height = (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 30F)) / 2;
            // The changed params are set back so that the new height takes effect in layout.
            holder.leftImageBox.setLayoutParams(leftBoxParams);
            holder.leftImage.setLayoutParams(leftImageParams);
            // Only the first image of an entry is shown, so an entry's images must hold at least
            // one element.
            String leftImageUrl = left.images.get(0);
            // The image is requested at half of the width less the converted 15F, and that size is
            // used both for the sized URL and for the loader's target, for example (720 - 30) / 2
            // = 345 on both sides; it is a different value from the 30F-based box height.
            activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, leftImageUrl, (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 15F)) / 2, (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 15F)) / 2), holder.leftImage, activity.defaultImage, (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 15F)) / 2, (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 15F)) / 2, null, 0);
            holder.leftTitle.setText(left.title);
            holder.leftPrice.setText(left.price.getText());
            // Listeners are replaced on every bind and capture this row's entry, so a recycled row
            // opens its current entry.
            holder.leftRow.setOnClickListener(new ShopHomeLeftClickListener(this, left));
            if(right != null)
            {
                // A recycled view may still have the right half hidden from an earlier row with no
                // right entry, so it is made visible again.
                holder.rightRow.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams rightImageParams = (RelativeLayout.LayoutParams)holder.rightImage.getLayoutParams();
                LinearLayout.LayoutParams rightBoxParams = (LinearLayout.LayoutParams)holder.rightImageBox.getLayoutParams();
                rightImageParams.height = (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 30F)) / 2;
                rightBoxParams.height = (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 30F)) / 2;
                holder.rightImageBox.setLayoutParams(rightBoxParams);
                holder.rightImage.setLayoutParams(rightImageParams);
                // The right half repeats the left half's sizing, image loading and binding.
                String rightImageUrl = right.images.get(0);
                activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, rightImageUrl, (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 15F)) / 2, (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 15F)) / 2), holder.rightImage, activity.defaultImage, (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 15F)) / 2, (WeShopShopHomeView.getDisplayWidth(shopHomeView) - DisplayUtil.dipToPx(activity, 15F)) / 2, null, 0);
                holder.rightTitle.setText(right.title);
                holder.rightPrice.setText(right.price.getText());
                holder.rightRow.setOnClickListener(new ShopHomeRightClickListener(this, right));
            } else
            {
                // INVISIBLE keeps the right half's space in the layout, unlike GONE.
                holder.rightRow.setVisibility(View.INVISIBLE);
            }
        }
        return row;
    }
}
