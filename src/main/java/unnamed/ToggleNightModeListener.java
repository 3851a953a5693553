/*
 * Menu item handler that inverts the stored NightMode preference, sets the item title to the mode
 * a further click would switch to, and restarts loading from page 1 on a new thread. ContentLoader
 * reads a NightMode setting from the view's prefs on each load.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.ContentShowView;

public final class ToggleNightModeListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView contentView;
    
    public ToggleNightModeListener(ContentShowView contentShowView) {
		this.contentView=contentShowView;
	}
    
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		 SharedPreferences preferences = this.contentView.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
         boolean nightMode = preferences.getBoolean("NightMode", false);
         nightMode = !nightMode;
         SharedPreferences.Editor editor = preferences.edit();
         editor.putBoolean("NightMode", nightMode);
         // commit writes synchronously, so the new value is stored before the load thread starts.
         editor.commit();
         item.setTitle(nightMode ? this.contentView.context.getString(R.string.str_dayMode) : this.contentView.context.getString(R.string.str_nightMode));
         contentView.CurrentPage = 1;
         (new Thread(this.contentView.loadContent)).start();
    	return false;
	}

}
