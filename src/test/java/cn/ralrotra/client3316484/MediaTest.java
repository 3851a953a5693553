/*
 * Covers the media screens one activity at a time. Most tests build the target activity directly
 * from an intent shaped like the one the app's own screens create. The player test instead walks
 * there from the home list, so it can also check the intent itself. The local server supplies
 * images and content pages, while Robolectric shadows stand in for the media player, toasts,
 * external storage and the queue of started activities. Each test checks what the screen shows,
 * what it starts and whether it finishes.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.next;
import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.ralrotra.client3316484.view.ModulePageView;
import server.ShopServer;
import unnamed.ActionItem;

/** Pictures, album, media player, file list and sharing. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest
{
	/**
	 * Each test starts its own server. serverUrl is the app's configured base URL, which relative
	 * paths such as /img/page.png are joined to.
	 */
	private ShopServer server;
	private String serverUrl;

	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
		serverUrl = RuntimeEnvironment.getApplication().getString(R.string.server_url);
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent)
	{
		// setClass points any given intent at the requested activity, so a test can reuse an
		// intent captured from another screen.
		return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	private static String text(View view)
	{
		return ((TextView) view).getText().toString();
	}

	/** As an image in content opens it (ActionView, detail pages and the feed build this intent). */
	@Test
	public void imageDialogShowsTheImageAndOpensTheViewer()
	{
		ImageViewDialogActivity dialog = start(ImageViewDialogActivity.class, new Intent().putExtra("SourceID", "/img/page.png"));
		ImageView image = (ImageView) dialog.findViewById(R.id.image_viewer);
		// The image is scaled to four fifths of the display in each direction; for example, a
		// 320-pixel-wide display needs a 256-pixel-wide bitmap.
		int width = dialog.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
		settle(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == width);
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertEquals(dialog.getWindowManager().getDefaultDisplay().getHeight() * 4 / 5, shown.getHeight());

		// close_button starts the full viewer with the same SourceID and finishes the dialog.
		dialog.findViewById(R.id.close_button).performClick();
		Intent viewer = shadowOf(dialog).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("/img/page.png", viewer.getStringExtra("SourceID"));
		assertTrue(dialog.isFinishing());

		// any touch closes it
		ImageViewDialogActivity other = start(ImageViewDialogActivity.class, new Intent().putExtra("SourceID", "/img/page.png"));
		// A single ACTION_DOWN at 10,10 is enough; no UP follows.
		other.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(other.isFinishing());
	}

	@Test
	public void imageViewerShowsThePageTogglesItsMenuAndGoesHome()
	{
		ImageViewerActivity viewer = start(ImageViewerActivity.class, new Intent().putExtra("SourceID", "/img/page.png"));
		// The viewer loads serverUrl plus the SourceID path into its WebView.
		assertEquals(serverUrl + "/img/page.png", shadowOf((android.webkit.WebView) viewer.findViewById(R.id.viewer_web)).getLastLoadedUrl());
		View overlay = viewer.findViewById(R.id.viewer_overlay);
		// The toggle hides the menu overlay, and a touch on the page brings it back.
		viewer.findViewById(R.id.viewer_toggle).performClick();
		assertEquals(View.GONE, overlay.getVisibility());
		viewer.findViewById(R.id.viewer_web).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.VISIBLE, overlay.getVisibility());

		ListView menu = (ListView) viewer.findViewById(R.id.viewer_menu);
		// The menu rows appear only after layout, so the test waits for both before reading them.
		settle(() -> menu.getChildCount() == 2);
		assertEquals("返回首页", text(menu.getChildAt(0).findViewById(R.id.name)));
		menu.getChildAt(0).performClick();
		Intent home = shadowOf(viewer).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// CLEAR_TOP with SINGLE_TOP returns to the launcher instance already on the stack instead
		// of creating a new one.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

		viewer.findViewById(R.id.viewer_close).performClick();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void imageViewerSavesTheImageOrSaysItFailed()
	{
		ImageViewerActivity viewer = start(ImageViewerActivity.class, new Intent().putExtra("SourceID", "/img/page.png"));
		ListView menu = (ListView) viewer.findViewById(R.id.viewer_menu);
		settle(() -> menu.getChildCount() == 2);
		assertEquals("保存图片", text(menu.getChildAt(1).findViewById(R.id.name)));
		menu.getChildAt(1).performClick();
		// The success toast is the prefix followed by the saved file's path. The next lines cut
		// that path out and check that the file is not empty.
		settle(() -> ShadowToast.getTextOfLatestToast() != null);
		String saved = ShadowToast.getTextOfLatestToast();
		assertTrue(saved, saved.startsWith("图片已保存到"));
		assertTrue(new File(saved.substring("图片已保存到".length())).length() > 0);

		// This SourceID must make the save fail.
		ImageViewerActivity missing = start(ImageViewerActivity.class, new Intent().putExtra("SourceID", "/img/none.png"));
		ListView missingMenu = (ListView) missing.findViewById(R.id.viewer_menu);
		settle(() -> missingMenu.getChildCount() == 2);
		missingMenu.getChildAt(1).performClick();
		// shownToastCount counts every toast in this test, so 2 means the first save's toast plus
		// the failure.
		settle(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
	}

	private static void swipe(AlbumActivity album, float fromX, float toX)
	{
		// The DOWN at fromX and the UP at toX, 10 ms later, form the gesture; y moves only 5
		// pixels. A higher fromX than toX moves forward, a lower one moves back.
		album.contentLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		album.contentLayout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 105, 0));
	}

	/** As the item pages open it (AlbumClickListener, AlbumItemClickListener build this intent). */
	@Test
	public void albumShowsThePicturesAndSwipesBetweenThem()
	{
		String[] pictures = { "/img/page.png", "/img/home.png", "/img/splash.png" };
		// piclist is the ordered list of paths, and the title shows position over total, starting
		// at 1/3.
		AlbumActivity album = start(AlbumActivity.class, new Intent().putExtra("isExtends", true).putExtra("piclist", pictures));
		settle(() -> text(album.titleText).equals("1/3"));
		ImageView first = (ImageView) AlbumActivity.getGallery(album).getSelectedView();
		settle(() -> first.getDrawable() != null);
		swipe(album, 10, 200);   // nothing before the first
		// A 220-pixel leftward drag moves to the second picture.
		swipe(album, 250, 30);
		settle(() -> text(album.titleText).equals("2/3"));
		swipe(album, 30, 250);
		settle(() -> text(album.titleText).equals("1/3"));
		swipe(album, 200, 190);  // too short for a swipe
		// Running the main looper lets anything the short drag queued take effect before the title
		// is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1/3", text(album.titleText));
	}

	/** From the launcher: the home group 精选, its tab 本周推荐, the item 店铺视频 (kind 4). */
	@Test
	public void mediaPlayerPlaysPausesSeeksAndCloses()
	{
		main home = AppTestSupport.startHome("stored");
		shadowOf((ListView) home.findViewById(R.id.group_list)).performItemClick(0);
		BaseActivity screen = next(home);
		((LinearLayout) screen.findViewById(R.id.base_tabs)).getChildAt(1).performClick();
		// The tab's page replaces the content, so the wait needs both a single child and the
		// chosen tab's module title.
		waitFor(() -> screen.contentLayout.getChildCount() == 1 && ModulePageView.getModule(page(screen)).title.equals("本周推荐"));
		ListView items = (ListView) ModulePageView.getContentView(page(screen)).getChildAt(0);
		assertEquals("店铺视频", items.getAdapter().getItem(2));
		shadowOf(items).performItemClick(2);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		// The item's media path reaches the player joined to serverUrl.
		assertEquals(serverUrl + "/media/film.wav", intent.getStringExtra("MediaUrl"));

		// Robolectric's MediaPlayer shadow needs media info for each data source it plays. This
		// registers the URL with a length of 120000 ms and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(serverUrl + "/media/film.wav"), new ShadowMediaPlayer.MediaInfo(120000, 0));
		MediaPlayerActivity player = start(MediaPlayerActivity.class, intent);
		TextView time = (TextView) player.findViewById(R.id.media_time);
		settle(() -> time.getVisibility() == View.VISIBLE);
		// The title is the file name from the URL without its extension.
		assertEquals("film", text(player.findViewById(R.id.media_title)));
		assertEquals(View.GONE, player.findViewById(R.id.media_loading).getVisibility());
		// Advancing the shadowed clock by 30 s plays 30 of the 120 s, which shows as 00:30 /
		// 02:00.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		waitFor(() -> text(time).equals("00:30 / 02:00"));
		SeekBar progress = (SeekBar) player.findViewById(R.id.media_progress);
		// Progress is a percentage: 30000 / 120000 ms gives 25.
		assertEquals(25, progress.getProgress());

		// Seeking to 50 as the user means 50% of 120 s, that is 60 s, shown as 01:00.
		shadowOf(progress).getOnSeekBarChangeListener().onProgressChanged(progress, 50, true);
		waitFor(() -> text(time).equals("01:00 / 02:00"));

		ImageView play = (ImageView) player.findViewById(R.id.media_play);
		// The first click pauses and shows the play image; the second resumes and shows the pause
		// image.
		play.performClick();
		MediaPlayer media = MediaPlayerActivity.getPlayer(player);
		assertFalse(media.isPlaying());
		assertEquals(R.drawable.media_play, shadowOf(play.getDrawable()).getCreatedFromResId());
		play.performClick();
		assertTrue(media.isPlaying());
		assertEquals(R.drawable.media_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

		player.findViewById(R.id.media_close).performClick();
		assertTrue(player.isFinishing());
	}

	private static ModulePageView page(BaseActivity screen)
	{
		return (ModulePageView) screen.contentLayout.getChildAt(0);
	}

	/** As ActionView's file field opens it (FileSelectClickListener, request 3). */
	@Test
	public void fileListBrowsesAndReturnsTheChosenPath() throws Exception
	{
		// The files are created under the shadowed external storage root, which is where the list
		// opens.
		File root = Environment.getExternalStorageDirectory();
		File docs = new File(root, "docs");
		docs.mkdirs();
		new File(docs, "note.txt").createNewFile();
		new File(root, "a.txt").createNewFile();
		FileListActivity files = start(FileListActivity.class, new Intent().putExtra("isExtends", true));
		ListView list = files.listView;
		assertEquals(root.getPath(), text(files.titleText));
		// The list has three rows: the up row first, then a.txt, then the folder marked by a
		// trailing slash.
		settle(() -> list.getChildCount() == 3);
		assertEquals("返回上一级", text(list.getChildAt(0)));
		assertEquals("a.txt", text(list.getChildAt(1)));
		assertEquals("docs/", text(list.getChildAt(2)));

		// Row 2 enters docs and row 0 goes back up. The test then enters docs again and picks its
		// row 1, note.txt.
		shadowOf(list).performItemClick(2);
		assertEquals(docs.getPath(), text(files.titleText));
		shadowOf(list).performItemClick(0);
		assertEquals(root.getPath(), text(files.titleText));
		shadowOf(list).performItemClick(2);
		shadowOf(list).performItemClick(1);
		assertTrue(files.isFinishing());
		// Picking a file finishes with RESULT_OK and the file's full path under FilePath.
		assertEquals(Activity.RESULT_OK, shadowOf(files).getResultCode());
		assertEquals(new File(docs, "note.txt").getPath(), shadowOf(files).getResultIntent().getStringExtra("FilePath"));
	}

	/** As the item and content pages open it (their share click listeners build this intent). */
	@Test
	public void shareHandsTitleTextAndImageToTheChooser()
	{
		ActionItem item = new ActionItem();
		item.name = "不锈钢保温壶";
		// ShareActivity starts the chooser and finishes during setup, so the chooser intent is
		// already queued.
		ShareActivity share = start(ShareActivity.class, new Intent().putExtra("ActionItem", item).putExtra("Title", "不锈钢保温壶")
				.putExtra("ImageURL", "/img/page.png").putExtra("Description", "保温十二小时"));
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("分享到", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("不锈钢保温壶", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// EXTRA_TEXT joins the title, the description and the image's full URL with newlines.
		assertEquals("不锈钢保温壶\n保温十二小时\n" + serverUrl + "/img/page.png", send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(share.isFinishing());
	}
}
