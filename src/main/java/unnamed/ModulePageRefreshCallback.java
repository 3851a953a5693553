/*
 * Adapter that lets code holding a RefreshCallback call ModulePageView.refreshContent on the view
 * it was built with.
 */
package unnamed;

import cn.ralrotra.client3316484.view.ModulePageView;

public final class ModulePageRefreshCallback implements RefreshCallback {
    private ModulePageView view;

    public ModulePageRefreshCallback(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void refresh() {
        ModulePageView.refreshContent(this.view);
    }
}
