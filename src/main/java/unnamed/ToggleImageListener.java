/*
 * Menu item handler that flips the ShowImg preference between 1 and 0, relabels the item, and
 * reloads the content from page 1 on a new thread. ShowImg defaults to 1, so the first click
 * stores 0 and the item then offers to show images.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.ContentShowView;

public final class ToggleImageListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView contentView;
    
    public ToggleImageListener(ContentShowView contentShowView) {
		this.contentView=contentShowView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
    	 SharedPreferences preferences = this.contentView.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = preferences.edit();
         // Example: (1 + 1) % 2 gives 0, and (0 + 1) % 2 gives 1.
         int showImg = (preferences.getInt("ShowImg", 1) + 1) % 2;
         editor.putInt("ShowImg", showImg);
         editor.commit();
         item.setTitle(showImg == 0 ? this.contentView.context.getString(R.string.str_showImg) : this.contentView.context.getString(R.string.str_hideImg));
         // Resetting to page 1 makes ContentLoader clear its HTML buffer before it loads.
         contentView.CurrentPage = 1;
         (new Thread(this.contentView.loadContent)).start();
    	return false;
	}
    
}
