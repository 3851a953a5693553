/*
 * A tap on a row's text passes that row's action item to the grid view as the selection, then
 * closes the action list.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.CListGridView;

final class TextItemClickListener implements View.OnClickListener {
    private TextListAdapter adapter;
    private ActionItem item;

    TextItemClickListener(TextListAdapter textListAdapter, ActionItem actionItem) {
        this.adapter = textListAdapter;
        this.item = actionItem;
    }

    @Override
    public final void onClick(View view) {
        CListGridView.selectActionItem(this.adapter.view, this.item);
        CListGridView.dismissActions(this.adapter.view);
    }
}
