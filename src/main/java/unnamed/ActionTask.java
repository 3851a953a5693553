/*
 * Calls the remote action described by an ActionView on a worker thread and sends the outcome
 * back. run stores the response on the view and dismisses the progress dialog. On failure it posts
 * an ActionResultRunnable to the view's handler; on success it calls onSuccess and marks the view
 * completed. Any exception dismisses the dialog and posts an ErrorDialogRunnable instead.
 */
package unnamed;

import cn.ralrotra.client3316484.view.ActionView;

/**
 * 异步执行操作
 * 
 */
public final class ActionTask implements Runnable {

    /**
     * 运行。继承自接口Runnable
     */
    public final void run() {
        try {
            ActionView.setResponse(view, ApiClient.executeAction(ActionView.getActivity(view),
        			ActionView.getAction(view).url,
        			ActionView.getAction(view).actionId,
        			ActionView.getAction(view).actionParam,
        			ActionView.getAction(view).extra,
        			ActionView.getAction(view),
        			false));
            
            // 停止动画
            ActionView.getProgressDialog(view).dismiss();
            
            // 回调方法
            if (!ActionView.getResponse(view).result.success) {
            	// 执行失败
                ActionResult result = ActionView.getResponse(view).result;
                // Dialogs and view changes go through the view's handler, because run executes on
                // a thread started with new Thread.
                view.handler.post(new ActionResultRunnable(this, result));
            } else {
            	// 执行成功
            	ActionView.onSuccess(view);
				ActionView.setCompleted(view, true);
            }
        } catch (Exception e) {
            // 停止动画
            ActionView.getProgressDialog(view).dismiss();
            view.handler.post(new ErrorDialogRunnable(this, e));
        }
    }

    /**
     * 构造方法，需要传进ActionView类型的实例。
     * 
     * @param view
     *            ActionView类型的实例。
     */
    public ActionTask(ActionView view) {
        super();
        this.view = view;
    }

    final ActionView view;

}
