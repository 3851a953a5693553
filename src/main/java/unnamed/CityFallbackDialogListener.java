/*
 * Another button handler with an empty onClick, whose constructor ignores its task.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 没有下级地区的提示: 关闭按钮只关上提示, 留在本级
 */
final class CityFallbackDialogListener implements DialogInterface.OnClickListener
{
	CityFallbackDialogListener(CityLoadTask task)
	{
	}

	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
