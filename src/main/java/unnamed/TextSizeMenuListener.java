/*
 * Menu item handler that shows a single-choice dialog of three font sizes, with the size stored in
 * the htmlshow preferences already checked. TextSizeChoiceListener handles the choice, and the
 * shown dialog is kept in the content view's dialog field.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MenuItem;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.ContentShowView;

public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {

	final ContentShowView contentView;
    
    public TextSizeMenuListener(ContentShowView contentShowView) {
		this.contentView=contentShowView;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// The stored value is a platform text appearance style id, Small by default. Example: a
		// stored Medium id checks item 1, and any id other than Small or Medium checks item 2.
		int textSize = this.contentView.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).getInt("txtSize", android.R.style.TextAppearance_Small);
        int checkedItem;
        if (textSize == android.R.style.TextAppearance_Small)
        {
            checkedItem = 0;
        }
        else if (textSize == android.R.style.TextAppearance_Medium)
        {
            checkedItem = 1;
        }
        else
        {
            checkedItem = 2;
        }
        
        CharSequence[] items = { this.contentView.context.getString(R.string.fontsize_1), this.contentView.context.getString(R.string.fontsize_2), this.contentView.context.getString(R.string.fontsize_3) };
        this.contentView.dialog = new AlertDialog.Builder(this.contentView.context).setIcon(R.drawable.dialog_icon).setTitle(R.string.str_chooseFontSize)
        .setSingleChoiceItems(items, checkedItem, new TextSizeChoiceListener(this))
        .show();
        return false;
    }
}
