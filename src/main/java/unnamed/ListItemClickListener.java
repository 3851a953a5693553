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
     * @param adapterview
     *            列表控件。
     * @param view
     *            视图。
     * @param i
     *            点击位置。
     * @param l
     *            行ID。
     */
    public final void onItemClick(AdapterView adapterview, View view, int i,
            long l)
    {
        // Clicks coming from the grid view are ignored here.
        if (adapterview != main.getGridView(activity))
        {
        	// Positions past the end of the group list are ignored, and a group with no items
        	// opens nothing.
        	if(main.getContent(activity).groups.size()>i){
        		if(((ActionGroup) main.getContent(activity).groups.get(i)).items.size() > 1){
        			// 含有两个及两个以上子菜单，弹框显示
        			InnerItem item = new InnerItem(true,(ActionGroup) main.getContent(activity).groups.get(i),null);
        			ActionRouter.openAction(activity, (ActionItem) ((ActionGroup) main.getContent(activity).groups.get(i)).items.get(0),item);
        		}else if(((ActionGroup) main.getContent(activity).groups.get(i)).items.size() == 1) {
        			// 只有一个子菜单
        			ActionRouter.openAction(activity, (ActionItem) ((ActionGroup) main.getContent(activity).groups.get(i)).items.get(0),null);
        		}
        	}
        }
    }

    /**
     * 带有main类型参数的构造方法
     * 
     * @param mainactivity
     *            main类型的参数
     */
    public ListItemClickListener(main mainactivity)
    {
        activity = mainactivity;
    }

    private main activity;        // 本Activity
}
