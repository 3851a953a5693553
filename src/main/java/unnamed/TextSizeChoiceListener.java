/*
 * Handles a pick in the text-size dialog. It stores the chosen text appearance style, closes the
 * content view's dialog, and reloads that view's content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.ContentShowView;

/**
 * 选中字体大小: 保存, 重新载入内容
 */
final class TextSizeChoiceListener implements DialogInterface.OnClickListener
{
	/**
	 * Indexed by the picked row, so which must be 0, 1 or 2.
	 */
	private static final int[] SIZES = { android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium,
			android.R.style.TextAppearance_Large };

	private TextSizeMenuListener listener;

	TextSizeChoiceListener(TextSizeMenuListener listener)
	{
		this.listener = listener;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		ContentShowView view = listener.contentView;
		view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).edit().putInt("txtSize", SIZES[which]).commit();
		view.dialog.dismiss();
		view.CurrentPage = 1;
		new Thread(view.loadContent).start();
	}
}
