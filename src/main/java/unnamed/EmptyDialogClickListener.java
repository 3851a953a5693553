/*
 * Dialog button listener whose constructor and onClick do nothing, so a click adds no action of
 * its own; the login view is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopLoginView;

/**
 * <pre>
 *     desc   : 空的点击事件处理绑定
 * </pre>
 */
public final class EmptyDialogClickListener implements DialogInterface.OnClickListener
{
	public EmptyDialogClickListener(WeShopLoginView weShopLoginView)
	{
		
	}
	
	/**
	 * 点击事件回调
	 */
	public final void onClick(DialogInterface dialog, int which)
	{
		
	}
}
