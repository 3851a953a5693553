/*
 * RefreshCallback for a CShakeView that restarts the view's shake listener, fetched through
 * CShakeView.getShakeListener, on each refresh.
 */
package unnamed;

import cn.ralrotra.client3316484.view.CShakeView;

public class ShakeViewRefresher implements RefreshCallback {
    public final CShakeView view;

    public ShakeViewRefresher(CShakeView view) {
        this.view = view;
    }

    public void refresh() {
        CShakeView.getShakeListener(this.view).restart();
    }
}
