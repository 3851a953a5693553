/*
 * Hosts a web page screen configured by a WebModeInfo and an AdInfo passed as serializable extras.
 * onCreate applies the full-screen, title and orientation choices, inflates the html_mode layout,
 * and then starts an HtmlLoader on a background thread. The many static get/set pairs give other
 * classes access to the private views and flags. onActivityResult handles results from request
 * 60234 and from the file chooser, and the back key walks the web view's history before leaving.
 */
package cn.ralrotra.client3316484;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.analytics.NdAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.CountDownLatch;

import unnamed.AdInfo;
import unnamed.ApiClient;
import unnamed.FadeOutTask;
import unnamed.HtmlLoader;
import unnamed.WebModeInfo;
import unnamed.WebToolbarController;

public class HtmlModeActivity extends Activity {

    /**
     * Not assigned in this class; it must be set before onKeyDown runs or a refresh result
     * arrives, because both use it.
     */
    public WebView webView;
    private LinearLayout webContainer;
    private LinearLayout toolBar;
    // the ad overlay that FadeOutTask fades out
    private View contentLayout;
    /**
     * Shown after the app name in the parent's title on resume when the screen is not full screen.
     */
    public String title = "";
    /**
     * Created with the instance on the main thread, so other threads can post work to the UI
     * thread through it.
     */
    public Handler handler = new Handler();

    public Stack history = new Stack();
    private int lastTouchY;
    private int contentHeight;

    /**
     * Holds a chooser callback until onActivityResult with request code 1 delivers a value to it
     * and clears it.
     */
    private ValueCallback fileCallback;

    public WebModeInfo webModeInfo;
    /**
     * Because it is static, one latch is shared by every instance in the process. A CountDownLatch
     * of one opens on its first countDown and never closes again, so later instances find it
     * already open.
     */
    private static CountDownLatch readyLatch = new CountDownLatch(1);
    private WebToolbarController toolbarController;
    private ImageView backButton;
    private ImageView forwardButton;
    private ImageView reloadButton;
    private ImageView homeButton;
    private ImageView stopButton;
    private ImageView menuButton;

    public AdInfo advInfo;
    private boolean isLoading = false;
    private boolean isDragged = false;
    private boolean isFinished = false;
    private Stack titleStack = new Stack();
    private List urlList = new ArrayList();
    private StringBuilder emptyPage = new StringBuilder();
    public String pendingUrl;
    public String loadedUrl;

    public static int setLastTouchY(HtmlModeActivity activity, int lastTouchY) {
        activity.lastTouchY = lastTouchY;
        return lastTouchY;
    }

    public static ValueCallback setFileCallback(HtmlModeActivity activity, ValueCallback fileCallback) {
        activity.fileCallback = fileCallback;
        return fileCallback;
    }

    public static ImageView setBackButton(HtmlModeActivity activity, ImageView backButton) {
        activity.backButton = backButton;
        return backButton;
    }

    public static LinearLayout setToolBar(HtmlModeActivity activity, LinearLayout toolBar) {
        activity.toolBar = toolBar;
        return toolBar;
    }

    public static WebToolbarController setToolbarController(HtmlModeActivity activity, WebToolbarController toolbarController) {
        activity.toolbarController = toolbarController;
        return toolbarController;
    }

    /**
     * adFadeOutTask is set by its field initializer when the instance is built, so this never
     * returns null after construction.
     */
    public static Runnable getAdFadeOutTask(HtmlModeActivity activity) {
        return activity.adFadeOutTask;
    }

    public static CountDownLatch getReadyLatch() {
        return readyLatch;
    }

    public static boolean setLoading(HtmlModeActivity activity, boolean isLoading) {
        activity.isLoading = isLoading;
        return isLoading;
    }

    public static ImageView setForwardButton(HtmlModeActivity activity, ImageView forwardButton) {
        activity.forwardButton = forwardButton;
        return forwardButton;
    }

    public static View getContentLayout(HtmlModeActivity activity) {
        return activity.contentLayout;
    }

    public static LinearLayout getWebContainer(HtmlModeActivity activity) {
        return activity.webContainer;
    }

    public static boolean setDragged(HtmlModeActivity activity, boolean isDragged) {
        activity.isDragged = isDragged;
        return isDragged;
    }

    public static ImageView setMenuButton(HtmlModeActivity activity, ImageView menuButton) {
        activity.menuButton = menuButton;
        return menuButton;
    }

    public static WebToolbarController getToolbarController(HtmlModeActivity activity) {
        return activity.toolbarController;
    }

    // 无论参数如何都置为true
    public static boolean setFinished(HtmlModeActivity activity, boolean isFinished) {
        activity.isFinished = true;
        return true;
    }

    public static ImageView setReloadButton(HtmlModeActivity activity, ImageView reloadButton) {
        activity.reloadButton = reloadButton;
        return reloadButton;
    }

    public static boolean isFinished(HtmlModeActivity activity) {
        return activity.isFinished;
    }

    public static ImageView getStopButton(HtmlModeActivity activity) {
        return activity.stopButton;
    }

    public static ImageView setHomeButton(HtmlModeActivity activity, ImageView homeButton) {
        activity.homeButton = homeButton;
        return homeButton;
    }

    public static ImageView getBackButton(HtmlModeActivity activity) {
        return activity.backButton;
    }

    public static ImageView setStopButton(HtmlModeActivity activity, ImageView stopButton) {
        activity.stopButton = stopButton;
        return stopButton;
    }

    public static ImageView getForwardButton(HtmlModeActivity activity) {
        return activity.forwardButton;
    }

    public static ImageView getReloadButton(HtmlModeActivity activity) {
        return activity.reloadButton;
    }

    public static ImageView getHomeButton(HtmlModeActivity activity) {
        return activity.homeButton;
    }

    public static int getLastTouchY(HtmlModeActivity activity) {
        return activity.lastTouchY;
    }

    public static ImageView getMenuButton(HtmlModeActivity activity) {
        return activity.menuButton;
    }

    public static boolean isLoading(HtmlModeActivity activity) {
        return activity.isLoading;
    }

    public static int getContentHeight(HtmlModeActivity activity) {
        return activity.contentHeight;
    }

    public static boolean isDragged(HtmlModeActivity activity) {
        return activity.isDragged;
    }

    public static LinearLayout getToolBar(HtmlModeActivity activity) {
        return activity.toolBar;
    }

    public static ValueCallback getFileCallback(HtmlModeActivity activity) {
        return activity.fileCallback;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyApplication.instance.addActivity(this);
        // For backend "2", the ApiClient statistics are initialised here before onResume resumes
        // them; backend "1" needs no setup in this class.
        if (this.getString(R.string.statistics_sdk).equals("2")) {
            ApiClient.initStatistics(this);
        }

        Intent intent = getIntent();
        // Both extras are read without a null check. webModeInfo is dereferenced just below, so
        // the launching intent must carry WebModeInfo.
        webModeInfo = (WebModeInfo) intent.getSerializableExtra("WebModeInfo");
        advInfo = (AdInfo) intent.getSerializableExtra("advInfo");

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Reserves 70 pixels for the bottom bar; for example, a 1920-pixel-tall display gives
        // 1850.
        contentHeight = metrics.heightPixels - 70;		//减去底部高度

        // Window features must be requested before setContentView below, which is why this block
        // runs first.
        if (webModeInfo.fullScreen) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            this.setTitle(R.string.html_mode_title);
        }

        // Landscape wins when both flags are set. With neither set, no orientation is requested.
        if (webModeInfo.landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (webModeInfo.portrait) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.html_mode);
        this.webContainer = (LinearLayout) findViewById(R.id.html_container);
        this.contentLayout = findViewById(R.id.html_ad);

        // The loader runs off the UI thread, and it starts only after the container and ad views
        // have been looked up.
        new Thread(new HtmlLoader(this)).start();
    }

    protected void onPause() {
        super.onPause();
        if (this.getString(R.string.statistics_sdk).equals("1"))
            NdAnalytics.onStopSession(this);
        else if (this.getString(R.string.statistics_sdk).equals("2"))
            ApiClient.pauseStatistics(this);
    }

    /**
     * Created with the instance and handed out through getAdFadeOutTask.
     */
    private Runnable adFadeOutTask = new FadeOutTask(this);

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = this.getResources().getConfiguration().orientation;
        }
    }

    protected void onResume() {
        super.onResume();
        // Every step here sits inside one catch that discards exceptions, so a failure in
        // statistics or in the title update does not stop the resume.
        try {
            if (this.getString(R.string.statistics_sdk).equals("1")) {
                NdAnalytics.onStartSession(this);
            } else if (this.getString(R.string.statistics_sdk).equals("2")) {
                ApiClient.resumeStatistics(this);
            }
            if (!webModeInfo.fullScreen) {
                // Sets the title on the parent activity; the app name and page title are joined
                // with "-" and parsed as HTML.
                this.getParent().setTitle(
                        Html.fromHtml(this.getString(R.string.app_name)
                                + "-" + title));
            } else {
                this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Exception e) {
        }

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // if custom tab clicked, do custom tab click event
        switch (requestCode) {
            // resultCode carries a command. 1 closes, 2 reloads the page, 8 reopens main with
            // RELOAD, 7 returns to main, and 6 passes result 2 to the caller and closes. Other
            // codes are ignored.
            case 60234:
                switch (resultCode) {
                    case 1: // close current activity
                    {
                        finish();
                        break;
                    }

                    case 2: // refresh current page
                    {
                        webView.reload();
                        break;
                    }

                    case 8: // go to a column section
                    {
                        Intent reloadIntent = new Intent(this, main.class);
                        // CLEAR_TOP without SINGLE_TOP finishes a standard-mode main above which
                        // this screen sits and recreates it, so main starts fresh with the RELOAD
                        // extra.
                        reloadIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        reloadIntent.putExtra("RELOAD", true);
                        startActivity(reloadIntent);
                        break;
                    }

                    case 7: // go to home page
                    {
                        Intent homeIntent = new Intent(this, main.class);
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Adding SINGLE_TOP lets the existing main instance receive the intent
                        // instead of being recreated.
                        homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(homeIntent);
                        break;
                    }

                    case 6: // return web page to main thread
                    {
                        setResult(2);
                        finish();
                        break;
                    }
                }
                break;
            case 1: // file selecter
                if (this.fileCallback != null) {

                    // The result is null when the chooser was cancelled or returned no intent. The
                    // callback gets one value and is then cleared, so a later result is not
                    // delivered to it again.
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                    fileCallback.onReceiveValue(result);
                    fileCallback = null;
                }
                break;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first walks the web view's own history. Only when none is left does
            // leaveActivity run, and returning false leaves the key unconsumed by this method.
            if (this.webView.canGoBack()) {
                webView.goBack();
                return true;

            } else {
                MyApplication.instance.leaveActivity();
                return false;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
