/*
 * Menu item handler that flips the NoOptimize preference between 0 and 1, relabels the item, and
 * reloads the content from page 1 on a new thread. ContentLoader reads NoOptimize from the view's
 * prefs and passes it to loadContentShow.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3316484.view.ContentShowView;

public final class ToggleOptimizeListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView contentView;
    
    public ToggleOptimizeListener(ContentShowView contentShowView) {
		this.contentView=contentShowView;
	}
    
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences preferences = this.contentView.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Example: the default of 0 becomes 1 on the first click, so the title then offers the
        // optimized view; a second click goes back to 0.
        int noOptimize = (preferences.getInt("NoOptimize", 0) + 1) % 2;
        editor.putInt("NoOptimize", noOptimize);
        editor.commit();
        item.setTitle(noOptimize == 0 ? this.contentView.context.getString(R.string.str_original) : this.contentView.context.getString(R.string.str_optimize));
        contentView.CurrentPage = 1;
        (new Thread(this.contentView.loadContent)).start();
        return false;
	}

}
