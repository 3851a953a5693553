/*
 * Button handler whose onClick does nothing; the task argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 地区载入失败的提示: 关闭按钮只关上提示
 */
final class CityErrorDialogListener implements DialogInterface.OnClickListener
{
	CityErrorDialogListener(CityLoadTask task)
	{
	}

	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
