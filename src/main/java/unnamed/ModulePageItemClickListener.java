/*
 * Handles a choice in a list dialog built from an action result. An index inside the result's
 * items opens that action, and the index just past them starts a reload on a new thread while the
 * result is not fully loaded.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.ModulePageView;

public final class ModulePageItemClickListener implements DialogInterface.OnClickListener {
    private Context context;
    private CharSequence[] items;
    private ModulePageView view;
    private ActionResult result;

    public ModulePageItemClickListener(ModulePageView view, ActionResult result, Context context, CharSequence[] items) {
        this.view = view;
        this.result = result;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Example with three items: indexes 0 to 2 open an action, index 3 reloads only while
        // loaded is false, and any larger index does nothing.
        if (which < this.result.items.size()) {
            ActionItem item = this.result.items.get(which);
            ActionRouter.openAction(this.context, item, null);
        } else if ((which == this.result.items.size()) && (this.result.loaded == false)) {
            new Thread(ModulePageView.getReloadTask(this.view)).start();
        }
    }
}
