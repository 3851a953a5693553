/*
 * Supplies menu rows built from a list of ActionItem objects. getView reuses the ItemHolder stored
 * in a recycled view, or else inflates R.layout.action and fills a new holder. It then picks an
 * icon URL sized for the screen density and binds the row in one of two styles chosen by
 * MyApplication.style. Style 26 loads every icon, can show a badge, and opens items through
 * IconActionClickListener. Any other style loads icons and uses ActionClickListener for every row
 * except the last, which always becomes a screen-options entry handled by OptionsClickListener.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.main;

import java.util.ArrayList;

/**
 * 目录的适配器
 */
public final class ItemAdapter
    extends BaseAdapter
{

    /**
     * 目录长度
     */
    public final int getCount()
    {
        // In the traditional style this count includes the trailing options row, because that row
        // is the list's last element.
        return items.size();
    }

    /**
     * 获取目录项
     * 
     * @param position
     *            位置
     * @return 对应的目录项
     */
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    /**
     * 获取位置ID
     * 
     * @param position
     *            获取的ID号
     * @return 获取ID号
     */
    public final long getItemId(int position)
    {
        // Row id is simply the position.
        return position;
    }

    /**
     * 获取位置
     * 
     * @param position
     *            目录实体位置
     * @param view
     *            视图
     * @param parent
     *            组视图
     * @return 获取位置的目录实体
     */
    public final View getView(int position, View view, ViewGroup parent)
    {
        ItemHolder holder;
        // The cast expects every element to be an ActionItem. The last row in the traditional
        // style is read this way too before its content is replaced.
        ActionItem item = (ActionItem)items.get(position);

        // 复用已有视图中保存的ItemHolder
        if (view != null && view.getTag() != null && (view.getTag() instanceof ItemHolder))
        {
            // A view this adapter built carries its holder as tag, so the findViewById lookups are
            // skipped.
            holder = (ItemHolder)view.getTag();
        } else
        {
            holder = new ItemHolder(this);
            view = inflater.inflate(R.layout.action, null);
            view.findViewById(R.id.na_bgitem);
            // ImageView图像
            holder.icon = (ImageView)view.findViewById(R.id.na_icon);
            // TextView控件
            holder.text = (TextView)view.findViewById(R.id.na_text);
            holder.badge = (TextView)view.findViewById(R.id.na_mues);
            // Stores the holder so this view can be reused for another position.
            view.setTag(holder);
        }
        // 按屏幕密度选择图标尺寸
        DisplayMetrics metrics = new DisplayMetrics();
        // Density is read again on every bind.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        String iconUrl = item.imageUrl;
        // Only an exact density of 0.75, 1, 1.5 or 2 picks its own size; any other value, such as
        // 3.0, falls to 64x64. For example, at 1.5 a URL ending icon_32x32.png becomes
        // icon_96x96.png. Every occurrence of 32x32 is replaced, and a URL without it stays
        // unchanged.
        if(metrics.density==0.75){
        	iconUrl = iconUrl.replace("32x32", "48x48");
        }else if(metrics.density==1){
        	iconUrl = iconUrl.replace("32x32", "64x64");
        }else if(metrics.density==1.5){
        	iconUrl = iconUrl.replace("32x32", "96x96");
        }else if(metrics.density==2){
        	iconUrl = iconUrl.replace("32x32", "128x128");
        }else{
        	iconUrl = iconUrl.replace("32x32", "64x64");
        }

        holder.text.setText(item.name);

        // Style 26 is the icon style; any other value gives the traditional layout.
        if (MyApplication.style == 26){
	        // 图标样式
	        activity.imageLoader.loadImage(context, ApiClient.getSizedImageUrl(context, iconUrl ,0,0), holder.icon, null, 0, 0, null, 0);
	        // The badge shows only when main enables badges, the item's actionType is 250 and the
	        // shared badge count is positive. Otherwise the badge is hidden, which also clears a
	        // badge left on a recycled row.
	        if(main.isBadgeEnabled(activity) && item.actionType == 250 && MyApplication.badgeCount > 0) {
	        	holder.badge.setVisibility(View.VISIBLE);
	        	holder.badge.setText(MyApplication.badgeCount+"");
	        }else{
	        	holder.badge.setVisibility(View.GONE);
	        }
	        // A new listener is set on each bind and replaces the one a recycled view held for its
	        // previous item.
	        view.setOnClickListener(new IconActionClickListener(this,item));
        } else {
        	// 传统样式
        	if(position!=items.size()-1) {
		        // Every row except the last is a normal action row.
		        activity.imageLoader.loadImage(context, ApiClient.getSizedImageUrl(context, iconUrl ,0,0), holder.icon, null, 0, 0, null, 0);
		        view.setOnClickListener(new ActionClickListener(this,item));
        	} else {
        		// 其他选项
        		holder.icon.setImageResource(R.drawable.icon_screen);
	            // This overwrites the item name set above. The last row always becomes the
	            // screen-options entry, whatever item the list holds at that position.
	            holder.text.setText(activity.getResources().getString(R.string.screen));
        		view.setOnClickListener(new OptionsClickListener(this));
        	}
        }
        

        return view;
    }

    /**
     * 带有三个参数的适配器构造方法
     * 
     * @param activity
     *            本Activity
     * @param context
     *            环境
     * @param actions
     *            目录列表
     */
    public ItemAdapter(main activity,Context context, ArrayList actions)
    {
    	super();
    	this.activity = activity;
        items = actions;
        this.context = context;
        // The string is the layout inflater service name. The inflater comes from the given
        // context rather than from the activity.
        inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    }

    LayoutInflater inflater;    // 布局
    /**
     * Passed to the image loader and to ApiClient when sizing icon URLs.
     */
    Context context;        // 目录
    final main activity;        // 本Activity
    /**
     * Held by reference, so changes made to the caller's list show in later getCount and getView
     * calls.
     */
    private ArrayList items;    // 目录列表
}
