/*
 * Dialog button handler that closes its dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopCartView;

public final class CartDialogDismissListener implements DialogInterface.OnClickListener
{
	public CartDialogDismissListener(WeShopCartView view)
	{
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
