/*
 * Stores a menu on a ContentShowView and reloads it, passing true only when the view's OrgURL is
 * non-empty.
 */
package unnamed;

import android.view.Menu;

import cn.ralrotra.client3316484.view.ContentShowView;

public class ContentMenuHelper {
    public final ContentShowView view;

    public ContentMenuHelper(ContentShowView view) {
        this.view = view;
    }

    public void updateMenu(Menu menu) {
        this.view.mMenu = menu;
        this.view.reloadMenu(!this.view.OrgURL.equals(""));
    }
}
