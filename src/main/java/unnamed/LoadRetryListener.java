/*
 * Retry button of the load error dialog. It sets main's loading flag and starts main's load task
 * on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3316484.main;

/**
 * 重试监听
 */
final class LoadRetryListener implements android.content.DialogInterface.OnClickListener {

    public final void onClick(DialogInterface dialog, int which) {
    	ApiClient.logDebug("ZhuiDebug", "loadContent Start 4");
        // The flag is set before the thread starts, so isLoading checks elsewhere skip starting a
        // second load.
        main.setLoading(owner.activity, true);
        (new Thread(main.getLoadTask(owner.activity))).start();
    }

    LoadRetryListener(LoadErrorRunnable errorRunnable) {
        super();
        owner = errorRunnable;
    }

    private LoadErrorRunnable owner;        // 所属的错误提示
}
