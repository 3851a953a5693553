package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.WeShopCartView;

/**
 * The view argument is not kept; a click only dismisses the dialog.
 */
public final class DialogDismissListener2 implements DialogInterface.OnClickListener
{
	public DialogDismissListener2(WeShopCartView view)
	{
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
