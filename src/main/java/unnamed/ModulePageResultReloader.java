/*
 * ReloadCallback that, like ModulePageReloader, restarts loading through ModulePageView.loadPage
 * on its view.
 */
package unnamed;

import cn.ralrotra.client3316484.view.ModulePageView;

public final class ModulePageResultReloader implements ReloadCallback {
    private ModulePageView view;

    public ModulePageResultReloader(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void reload() {
        ModulePageView.loadPage(this.view);
    }
}
