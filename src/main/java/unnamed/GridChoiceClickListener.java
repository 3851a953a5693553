/*
 * Handles a choice in a dialog whose rows are the result's actions, with one extra row after them.
 * A row inside the action list opens that action through ActionRouter. The extra row starts the
 * grid's load task on a new thread, but only while the result is not marked loaded.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3316484.view.CListGridView;

public final class GridChoiceClickListener implements DialogInterface.OnClickListener {
    private Context context;
    private CharSequence[] items;
    private ActionResult result;
    private CListGridView view;

    public GridChoiceClickListener(CListGridView view, ActionResult actionResult, Context context, CharSequence[] items) {
        this.view = view;
        this.result = actionResult;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which < this.result.items.size()) {
            ActionRouter.openAction(this.context, this.result.items.get(which), null);
        } else if (which != this.result.items.size() || this.result.loaded) {
            CharSequence[] items = this.items;
        } else {
            new Thread(CListGridView.getLoadTask(this.view)).start();
        }
    }
}
