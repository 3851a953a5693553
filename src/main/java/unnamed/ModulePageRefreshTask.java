/*
 * Shows the view's loaded module either as HTML in the WebView or as native content rendered into
 * the content view. It toggles visibility so only one of the two views is shown, then refreshes
 * the content. The view's module must be set before this runs.
 */
package unnamed;

import android.view.View;
import cn.ralrotra.client3316484.view.ModulePageView;

public final class ModulePageRefreshTask implements Runnable {
    private ModulePageView view;

    public ModulePageRefreshTask(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // A non-empty html string takes precedence. The markup is loaded with the server URL as
        // its base, so relative links resolve against that server, and the loading flag is not
        // cleared on this branch.
        if (!ModulePageView.getModule(this.view).html.equals("")) {
            ModulePageView.getContentView(this.view).setVisibility(View.GONE);
            ModulePageView.getWebView(this.view).setVisibility(View.VISIBLE);
            ModulePageView.getWebView(this.view).loadDataWithBaseURL(UrlConfig.getServerUrl(ModulePageView.getActivity(this.view), ""),
                    ModulePageView.getModule(this.view).html, "text/html", "utf-8", "");
        } else {
            ModulePageView.getWebView(this.view).setVisibility(View.GONE);
            ModulePageView.getContentView(this.view).setVisibility(View.VISIBLE);
            // Zero is treated as "no colour", so a fully transparent background value is never
            // applied and the existing background stays.
            if (ModulePageView.getModule(this.view).backgroundColor != 0) {
                ModulePageView.getContentView(this.view).setBackgroundColor(ModulePageView.getModule(this.view).backgroundColor);
            }
            // The background image is fetched asynchronously by ViewBackgroundTask while rendering
            // continues on this thread.
            if (ModulePageView.getModule(this.view).url != null && !ModulePageView.getModule(this.view).url.equals("")) {
                new ViewBackgroundTask(ModulePageView.getActivity(this.view), ModulePageView.getContentView(this.view), ModulePageView.getModule(this.view).url)
                        .execute();
            }
            ModulePageView.getRenderer(this.view).render(ModulePageView.getModule(this.view), ModulePageView.getActivity(this.view));
            ModulePageView.setLoading(this.view, false);
        }
        // Runs on both branches, after the content is in place.
        ModulePageView.refreshContent(this.view);
    }
}
