/*
 * ReloadCallback that restarts loading by calling ModulePageView.loadPage on the view it holds.
 */
package unnamed;

import cn.ralrotra.client3316484.view.ModulePageView;

public final class ModulePageReloader implements ReloadCallback {
    private ModulePageView view;

    public ModulePageReloader(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void reload() {
        ModulePageView.loadPage(this.view);
    }
}
