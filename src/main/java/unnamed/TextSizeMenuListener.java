package unnamed;

import android.app.AlertDialog;
import android.view.MenuItem;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.ContentShowView;

/**
 * Offers three font sizes with the currently stored one preselected.
 */
public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {

	final ContentShowView contentView;
    
    public TextSizeMenuListener(ContentShowView contentShowView) {
		this.contentView=contentShowView;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// The stored style maps to a choice index: Small 0, Medium 1, any other value 2; Small is
		// the default.
		int res = this.contentView.context.getSharedPreferences("htmlshow", 0).getInt("txtSize", android.R.style.TextAppearance_Small);
        int by;
        if (res == android.R.style.TextAppearance_Small)
        {
            by = 0;
        }
        else if (res == android.R.style.TextAppearance_Medium)
        {
            by = 1;
        }
        else
        {
            by = 2;
        }
        
        CharSequence[] items = { this.contentView.context.getString(R.string.fontsize_1), this.contentView.context.getString(R.string.fontsize_2), this.contentView.context.getString(R.string.fontsize_3) };
        this.contentView.dialog = new AlertDialog.Builder(this.contentView.context).setIcon(R.drawable.dialog_icon).setTitle(R.string.str_chooseFontSize)
        .setSingleChoiceItems(items, by, new TextSizeChoiceListener(this))
        .show();
        return false;
    }
}
