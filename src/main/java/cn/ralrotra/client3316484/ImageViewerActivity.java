/*
 * Shows one image, chosen by the SourceID extra, in a zoomable WebView under an overlay that holds
 * a menu list, a toggle button and a close button. The touch and click helpers receive the
 * activity and read the id through getSourceId. WebToolbarController shows and hides the overlay.
 */
package cn.ralrotra.client3316484;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CloseClickListener;
import unnamed.ImageViewerChromeClient;
import unnamed.ImageViewerClickListener;
import unnamed.ImageViewerFocusTouchListener;
import unnamed.ImageViewerTouchListener;
import unnamed.ImageViewerWebClient;
import unnamed.ItemListAdapter;
import unnamed.WebToolbarController;

/**
 * 图片查看页: 在网页中显示SourceID的图片 (可缩放), 菜单层中有回首页, 保存图片与关闭
 */
public class ImageViewerActivity extends Activity
{
	public WebToolbarController controller;   // 菜单层的显示与隐藏
	private String sourceId;

	public static String getSourceId(ImageViewerActivity activity)
	{
		return activity.sourceId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 载入进度显示在窗口的进度条上
		requestWindowFeature(Window.FEATURE_PROGRESS);
		// setContentView must come after requestWindowFeature, because window features can only be
		// requested before the content is set.
		setContentView(R.layout.image_viewer_page);
		sourceId = getIntent().getStringExtra("SourceID");
		controller = new WebToolbarController(findViewById(R.id.viewer_overlay));
		findViewById(R.id.viewer_overlay).setOnTouchListener(new ImageViewerTouchListener(this));
		findViewById(R.id.viewer_toggle).setOnClickListener(new ImageViewerClickListener(this));
		findViewById(R.id.viewer_close).setOnClickListener(new CloseClickListener(this));

		ArrayList<ActionItem> items = new ArrayList<ActionItem>();
		// The menu list gets two ActionItems that carry nothing but an action type.
		for (int type : new int[] { 100, 105 }) {
			ActionItem item = new ActionItem();
			item.actionType = type;
			items.add(item);
		}
		((ListView) findViewById(R.id.viewer_menu)).setAdapter(new ItemListAdapter(this, this, items));

		WebView webView = (WebView) findViewById(R.id.viewer_web);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new ImageViewerWebClient(this));
		webView.setWebChromeClient(new ImageViewerChromeClient(this));
		webView.setOnTouchListener(new ImageViewerFocusTouchListener(this));
		// The URL comes from ApiClient for this source id. The page is loaded last, after the
		// clients that track it are attached.
		webView.loadUrl(ApiClient.getSizedImageUrl(this, sourceId, 0, 0));
	}
}
