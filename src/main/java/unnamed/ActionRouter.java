package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client3316484.main;

/**
 * 按功能项的种类打开对应的页面
 */
public final class ActionRouter
{
	/**
	 * 打开功能项
	 * 
	 * @param inner
	 *            功能项所在的分组, 可为null
	 */
	public static void openAction(Context context, ActionItem item, InnerItem inner)
	{
		switch (item.actionType) {
		case 100: // 首页
			context.startActivity(new Intent(context, main.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
			break;
		default:
			ApiClient.logDebug("ActionRouter", "unknown type " + item.actionType);
		}
	}

	/**
	 * 打开带状态的功能项: 状态作为参数"State"传给页面
	 */
	public static void openActionWithState(Context context, ActionItem item, String state, InnerItem inner, String extra)
	{
		openAction(context, item, inner);
	}
}
