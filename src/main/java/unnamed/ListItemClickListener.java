/*
 * Opens the action group tapped in a list. Clicks from main's grid view are ignored. Otherwise the
 * position indexes main's content groups. A group with several items opens its first item, with an
 * InnerItem wrapping the whole group. A group with one item opens that item with no InnerItem.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3316484.main;

/**
 * 点击列表事件
 * 
 */
public final class ListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    /**
     * 重写的对列表的点击事件
     * 
     * @param parent
     *            列表控件。
     * @param view
     *            视图。
     * @param position
     *            点击位置。
     * @param id
     *            行ID。
     */
    public final void onItemClick(AdapterView parent, View view, int position,
            long id)
    {
        // Reference comparison, so only that exact grid view is skipped.
        if (parent != main.getGridView(activity))
        {
        	// A position at or past the group count does nothing, and so does an empty group.
        	if(main.getContent(activity).groups.size()>position){
        		if(main.getContent(activity).groups.get(position).items.size() > 1){
        			// 含有两个及两个以上子菜单，弹框显示
        			InnerItem item = new InnerItem(true,main.getContent(activity).groups.get(position),null);
        			// The InnerItem's true flag and group go along with the first item, so
        			// ActionRouter receives both the entry to open and the full group.
        			ActionRouter.openAction(activity, main.getContent(activity).groups.get(position).items.get(0),item);
        		}else if(main.getContent(activity).groups.get(position).items.size() == 1) {
        			// 只有一个子菜单
        			ActionRouter.openAction(activity, main.getContent(activity).groups.get(position).items.get(0),null);
        		}
        	}
        }
    }

    /**
     * 带有main类型参数的构造方法
     * 
     * @param mainActivity
     *            main类型的参数
     */
    public ListItemClickListener(main mainActivity)
    {
        activity = mainActivity;
    }

    private main activity;        // 本Activity
}
