package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.next;
import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Evaluating a received order's item (kind 24, the detail's 评价) with pictures picked (kind 200007) from the device's albums. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest extends OrderTestSupport
{
	/** The device's media store: each image's id, album and file */
	public static final class Media extends ContentProvider
	{
		final ArrayList<ContentValues> rows = new ArrayList<ContentValues>();

		public boolean onCreate()
		{
			return true;
		}

		public Uri insert(Uri uri, ContentValues values)
		{
			ContentValues row = new ContentValues(values);
			row.put("_id", rows.size() + 1);
			if (!row.containsKey("bucket_display_name")) // the pictures that apps save
				row.put("bucket_display_name", "Pictures");
			if (!row.containsKey("_data"))
				row.put("_data", new File(getContext().getCacheDir(), rows.size() + 1 + ".jpg").getPath());
			rows.add(row);
			return ContentUris.withAppendedId(uri, rows.size());
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order)
		{
			MatrixCursor cursor = new MatrixCursor(projection);
			for (ContentValues row : rows)
				if (!uri.getLastPathSegment().matches("\\d+") || row.getAsString("_id").equals(uri.getLastPathSegment())) {
					Object[] values = new Object[projection.length];
					for (int i = 0; i < values.length; i++)
						values[i] = row.get(projection[i]);
					cursor.addRow(values);
				}
			return cursor;
		}

		public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException
		{
			return ParcelFileDescriptor.open(new File(rows.get((int) ContentUris.parseId(uri) - 1).getAsString("_data")),
					ParcelFileDescriptor.parseMode(mode));
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args)
		{
			return 1;
		}

		public int delete(Uri uri, String selection, String[] args)
		{
			return 0;
		}

		public String getType(Uri uri)
		{
			return "image/jpeg";
		}
	}

	private final File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
	private String tid;
	private BaseActivity detail;
	private Media media;

	/** An order of the user received, and a picture file */
	@Before
	public void received() throws Exception
	{
		media = Robolectric.setupContentProvider(Media.class, "media");
		ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no picture from a file that is gone
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
		address("李四", true);
		tid = order("3");
		user("Orders").getJSONObject(0).put("State", "paid");
		server.reply("logisticNotify", Map.of("TID", tid, "Time", "2024-01-01 10:00:00", "Content", "已揽件"));
		call("wsOrderFinish", "OID", tid);
	}

	/** Pictures in an album of the device, their file that given or none */
	private void photos(String album, int count, File file)
	{
		for (int i = 0; i < count; i++) {
			ContentValues values = new ContentValues();
			values.put("bucket_display_name", album);
			values.put("_data", file.getPath());
			RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
	}

	/** From the launcher: my orders, the order's detail, its item's 评价 */
	private BaseActivity evaluation()
	{
		BaseActivity orders = myOrders();
		list(orders, R.id.order_list, 1).getChildAt(0).performClick();
		detail = next(orders);
		View item = list(detail, R.id.order_detail_list, 2).getChildAt(0);
		assertEquals("评价", text(item, R.id.action_fir));
		item.findViewById(R.id.action_fir).performClick();
		return child(detail, 60234, BaseActivity.class);
	}

	/** The album picker that the evaluation's 添加图片 opens, its grid of the camera and the album's pictures */
	private static GridView grid(BaseActivity picker, int cells)
	{
		GridView grid = (GridView) picker.findViewById(R.id.album_grid);
		settle(() -> grid.getChildCount() == cells);
		return grid;
	}

	private static void tap(GridView grid, int cell)
	{
		grid.getChildAt(cell).findViewById(R.id.album_grid_image).performClick();
	}

	/** Whether the grid's first pictures show no upload going on */
	private static boolean uploaded(GridView pics, int count)
	{
		for (int i = 0; i < count; i++)
			if (pics.getChildAt(i) == null || pics.getChildAt(i).findViewById(R.id.evaluation_percent).getVisibility() != View.GONE)
				return false;
		return true;
	}

	/** The live threads of thread pools made without a thread factory (the image loaders', and what else makes one) */
	private static long poolThreads()
	{
		return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("pool-")).count();
	}

	@Test
	public void evaluateAnItemWithItsTextAndPicturesUploadedAFailedOneRemovedAndTheServersRefusal() throws Exception
	{
		photos("Camera", 1, picture);
		photos("Camera", 1, new File("gone.jpg"));
		BaseActivity evaluation = evaluation();
		assertEquals("评价", evaluation.titleText.getText().toString());
		assertEquals("还可以输入140字", text(evaluation.contentLayout, R.id.evaluation_count));
		evaluation.findViewById(R.id.evaluation_submit).performClick();
		assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
		evaluation.findViewById(R.id.evaluation_add).performClick();
		BaseActivity picker = child(evaluation, 60234, BaseActivity.class);
		GridView grid = grid(picker, 3);
		tap(grid, 1);
		tap(grid, 2);
		picker.findViewById(R.id.album_confirm).performClick();
		returnFrom(picker);
		// the first picked uploaded; the last, first in the grid, failed as its file is gone, and is removed
		GridView pics = (GridView) evaluation.findViewById(R.id.evaluation_pics);
		// the server keeps an upload before its reply reaches the app: the wait is for the grid to show both ends
		settle(() -> server.uploads.size() == 1 && pics.getChildCount() == 3 && pics.getChildAt(0).findViewById(R.id.evaluation_remove).isShown()
				&& pics.getChildAt(1).findViewById(R.id.evaluation_percent).getVisibility() == View.GONE);
		assertEquals(View.GONE, evaluation.findViewById(R.id.evaluation_add).getVisibility());
		assertEquals(View.GONE, pics.getChildAt(1).findViewById(R.id.evaluation_percent).getVisibility());
		assertEquals("0%", text(pics.getChildAt(0), R.id.evaluation_percent));
		pics.getChildAt(0).findViewById(R.id.evaluation_remove).performClick();
		settle(() -> pics.getChildCount() == 2);
		// the server refuses a text too long, then takes the evaluation
		EditText input = (EditText) evaluation.findViewById(R.id.evaluation_input);
		input.setText("好".repeat(141));
		assertEquals("还可以输入-1字", text(evaluation.contentLayout, R.id.evaluation_count));
		evaluation.findViewById(R.id.evaluation_submit).performClick();
		dialog("评价不能超过140字").getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		input.setText("很好用");
		evaluation.findViewById(R.id.evaluation_submit).performClick();
		returnFrom(evaluation);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		settle(() -> text(detail.contentLayout, R.id.order_detail_head).endsWith("已评价"));
		JSONObject evaluated = user("Orders").getJSONObject(0).getJSONArray("Items").getJSONObject(0).getJSONObject("Evaluation");
		assertEquals("很好用", evaluated.getString("Text"));
		assertEquals(server.uploads.keySet().iterator().next(), evaluated.getJSONArray("Pics").getString(0).substring(8));
	}

	@Test
	public void pickPicturesUpToNineRemoveOneFromTheStripTakeAPhotoSwitchAlbumsAndCancel() throws Exception
	{
		photos("Camera", 10, picture);
		photos("Screenshots", 1, picture);
		BaseActivity evaluation = evaluation();
		evaluation.findViewById(R.id.evaluation_add).performClick();
		BaseActivity picker = child(evaluation, 60234, BaseActivity.class);
		assertEquals("Camera", picker.titleText.getText().toString());
		GridView grid = grid(picker, 11);
		for (int i = 1; i <= 10; i++)
			tap(grid, i);
		assertEquals("9/9", text(picker.contentLayout, R.id.album_count));
		assertEquals(View.GONE, grid.getChildAt(10).findViewById(R.id.album_grid_check).getVisibility());
		// the strip's first is the last picked
		GridView strip = (GridView) picker.findViewById(R.id.album_selected);
		settle(() -> strip.getChildCount() == 9);
		strip.getChildAt(0).performClick();
		assertEquals("8/9", text(picker.contentLayout, R.id.album_count));
		settle(() -> grid.getChildAt(9).findViewById(R.id.album_grid_check).getVisibility() == View.GONE);
		// the camera: no storage, then a photo taken goes into the media store and the strip
		tap(grid, 0);
		dialog("请插入存储卡，当前状态：removed");
		ShadowEnvironment.setExternalStorageState("mounted");
		tap(grid, 0);
		Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		java.nio.file.Files.copy(picture.toPath(), new File(((Uri) camera.getParcelableExtra("output")).getPath()).toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(picker).receiveResult(camera, -1, null);
		settle(() -> text(picker.contentLayout, R.id.album_count).equals("9/9"));
		// the albums, and another one opened
		picker.findViewById(R.id.album_albums).performClick();
		assertEquals("相册", picker.titleText.getText().toString());
		GridView albums = (GridView) ((ViewGroup) picker.contentLayout.getChildAt(0)).getChildAt(0);
		settle(() -> albums.getChildCount() == 3);
		assertEquals("Camera(10)", text(albums.getChildAt(0), R.id.album_cover_name));
		assertEquals("Pictures(1)", text(albums.getChildAt(2), R.id.album_cover_name));
		albums.getChildAt(1).performClick();
		assertEquals("Screenshots", picker.titleText.getText().toString());
		grid(picker, 2);
		// cancelled: the evaluation keeps no picture
		picker.findViewById(R.id.album_cancel).performClick();
		returnFrom(picker);
		assertEquals(View.VISIBLE, evaluation.findViewById(R.id.evaluation_add).getVisibility());
	}

	@Test
	public void picturesPickedAgainFromTheGridUploadLeavingNoThreadAndAGalleryEmptiedMeanwhileIsTold() throws Exception
	{
		photos("Camera", 4, picture);
		BaseActivity evaluation = evaluation();
		evaluation.findViewById(R.id.evaluation_add).performClick();
		BaseActivity picker = child(evaluation, 60234, BaseActivity.class);
		GridView grid = grid(picker, 5);
		for (int i = 1; i <= 3; i++)
			tap(grid, i);
		picker.findViewById(R.id.album_confirm).performClick();
		returnFrom(picker);
		GridView pics = (GridView) evaluation.findViewById(R.id.evaluation_pics);
		settle(() -> server.uploads.size() == 3 && pics.getChildCount() == 4 && uploaded(pics, 3));
		// again from the grid's last cell: the new picture is uploaded, and its upload leaves no thread behind
		pics.getChildAt(3).findViewById(R.id.evaluation_add_image).performClick();
		BaseActivity again = child(evaluation, 60234, BaseActivity.class);
		tap(grid(again, 5), 4);
		again.findViewById(R.id.album_confirm).performClick();
		long threads = poolThreads();
		returnFrom(again);
		settle(() -> server.uploads.size() == 4 && pics.getChildCount() == 5 && uploaded(pics, 4));
		assertTrue(poolThreads() <= threads);
		// the device's pictures deleted while away: back on the screen, the grid's last cell tells so
		media.rows.clear();
		new Instrumentation().callActivityOnResume(evaluation);
		pics.getChildAt(4).findViewById(R.id.evaluation_add_image).performClick();
		dialog("手机中没有图片");
	}

	@Test
	public void aPhotoTheCameraLeftEmptyIsToldAndTheWaitEnds() throws Exception
	{
		photos("Camera", 1, picture);
		BaseActivity evaluation = evaluation();
		evaluation.findViewById(R.id.evaluation_add).performClick();
		BaseActivity picker = child(evaluation, 60234, BaseActivity.class);
		ShadowEnvironment.setExternalStorageState("mounted");
		tap(grid(picker, 2), 0);
		shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, -1, null);
		settle(() -> ShadowToast.shownToastCount() > 0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
