package unnamed;

import cn.ralrotra.client3316484.view.ModulePageView;

/**
 * Same reload as ModulePageReloader; fetches the page again.
 */
public final class ModulePageReloadNotifier implements ActionCallback {
    private ModulePageView view;

    public ModulePageReloadNotifier(ModulePageView v) {
        this.view = v;
    }

    @Override
    public final void reload() {
        ModulePageView.loadPage(this.view);
    }
}
