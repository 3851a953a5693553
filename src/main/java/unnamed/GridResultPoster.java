/*
 * Carries an unsuccessful load result from GridLoadTask through the handler to the grid view's
 * handleResult, which gets it together with the hosting activity; the result's message travels
 * alongside.
 */
package unnamed;

import cn.ralrotra.client3316484.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

final class GridResultPoster implements Runnable {
    private GridLoadTask task;
    private ActionResult result;
    private String message;

    GridResultPoster(GridLoadTask gridLoadTask, ActionResult actionResult, String message) {
        this.task = gridLoadTask;
        this.result = actionResult;
        this.message = message;
    }

    @Override
    public final void run() {
        this.task.view.handleResult(CListGridView.getActivity(this.task.view), this.result);
        ArrayList arrayList = new ArrayList();
        HashMap hashMap = new HashMap();
        hashMap.put("text", this.message);
        arrayList.add(hashMap);
    }
}
