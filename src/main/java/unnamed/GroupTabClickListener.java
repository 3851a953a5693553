/*
 * Click handler for a group tab: it calls activity.selectItem with the index fixed at construction
 * and true.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.BaseActivity;

public final class GroupTabClickListener implements View.OnClickListener {
    private BaseActivity activity;
    private int index;

    public GroupTabClickListener(BaseActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public final void onClick(View v) {
        activity.selectItem(this.index, true);
    }
}
