/*
 * Shows a conversation with one user. When ActionRouter.inPage allows it, execute creates a
 * message history view, adds it to the given container with the given params, and then binds it to
 * the activity and the action item.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.component.LayoutRelative;
import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

/**
 * 种类240: 与一个用户的对话 (参数"&toUID=对方的用户ID"); 对话自己载入消息
 */
public final class MessageTask
{
	private Context context;
	private ActionItem item;
	private int mode;
	private InnerItem inner;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams params;

	/**
	 * @param mode
	 *            0: 打开新页面, 1: 打开新页面并等待结果, 小于0: 显示在container中
	 */
	public MessageTask(Context context, ActionItem item, int mode, InnerItem inner, LayoutRelative container, RelativeLayout.LayoutParams params)
	{
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.inner = inner;
		this.container = container;
		this.params = params;
	}

	public void execute()
	{
		// When inPage returns false, no view is created or added here.
		if (ActionRouter.inPage(context, item, mode, inner)) {
			WeShopMessageHistroyListView view = new WeShopMessageHistroyListView(context);
			container.addView(view, params);
			// bind runs after addView and casts context to BaseActivity, so the context passed in
			// must be one.
			view.bind((BaseActivity) context, item);
		}
	}
}
