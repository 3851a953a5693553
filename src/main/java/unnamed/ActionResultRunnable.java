/*
 * Runs on the handler thread that ActionTask posts to when an action call reports failure. It
 * shows the failed result on the task's view, then marks that view completed.
 */
package unnamed;

import cn.ralrotra.client3316484.view.ActionView;

/**
 * 处理操作结果
 * 
 */
final class ActionResultRunnable implements Runnable {

    public final void run() {
    	task.view.showResult(result);
		ActionView.setCompleted(task.view, true);
    }

    ActionResultRunnable(ActionTask actionTask, ActionResult actionResult) {
        super();
        task = actionTask;
        result = actionResult;
    }

    private ActionTask task;
    private ActionResult result;
}
