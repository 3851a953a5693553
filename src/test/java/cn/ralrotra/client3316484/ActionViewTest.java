/*
 * Drives the feedback and check-in forms under Robolectric against a ShopServer started before
 * each test and stopped after it. Each test calls open, which walks the launcher's group list, the
 * module page's tab and its list item, builds the BaseActivity the router started, and has
 * showForm wait until the form has loaded. The fields form, view and controller are set there, and
 * every helper reads them, so open must come before any helper. Tests may first change the
 * server's JSON data, then type, pick media or submit, and check the dialog text that the server's
 * reply produces.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.next;
import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3316484.view.ActionView;
import cn.ralrotra.client3316484.view.ModulePageView;
import server.ShopServer;
import unnamed.ActionItem;
import unnamed.ActionRouter;

/** Forms (kind 11), opened from the launcher: the home group 精选, its tab 本周推荐, the item 意见反馈 or 每日签到. */
@RunWith(RobolectricTestRunner.class)
public class ActionViewTest
{
	/**
	 * A fresh server per test, so the changes a test makes to its data before open shape only that
	 * test's form; unreachableServerOffersRetry replaces it, and tearDown stops whichever one is
	 * current.
	 */
	private ShopServer server;
	private ActivityController<BaseActivity> controller;
	private BaseActivity form;
	private ActionView view;
	/**
	 * The bytes serve as the picked image and the camera file, and their length appears in the
	 * expected reply text; JUnit builds an instance per test, so they are read for each test.
	 */
	private final byte[] png;

	public ActionViewTest() throws Exception
	{
		png = Files.readAllBytes(new File("stubs/server/data/img/page.png").toPath());
	}

	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
	}

	/** Opens the module page 本周推荐's item (3 意见反馈, 4 每日签到) and waits for the form. */
	private void open(int item)
	{
		// "stored" is the login string written to preferences before the launcher starts.
		main home = AppTestSupport.startHome("stored");
		shadowOf((ListView) home.findViewById(R.id.group_list)).performItemClick(0);
		BaseActivity screen = next(home);
		((LinearLayout) screen.findViewById(R.id.base_tabs)).getChildAt(1).performClick();
		waitFor(() -> screen.contentLayout.getChildCount() == 1
				&& ModulePageView.getModule((ModulePageView) screen.contentLayout.getChildAt(0)).title.equals("本周推荐"));
		// Child 0 of the module page's content view is its ListView, and item is that list's
		// position; the click starts the form activity asynchronously.
		shadowOf((ListView) ModulePageView.getContentView((ModulePageView) screen.contentLayout.getChildAt(0)).getChildAt(0)).performItemClick(item);
		// A one-slot array holds the intent because the lambda cannot assign a local variable.
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
		// setup runs create, start and resume; the controller is kept so
		// typedValuesOutliveTheActivity can recreate the activity.
		controller = Robolectric.buildActivity(BaseActivity.class, started[0]).setup();
		showForm();
	}

	private void showForm()
	{
		form = controller.get();
		// The form view is the first child of the activity's content layout, and after a recreate
		// it must be fetched again.
		view = (ActionView) form.contentLayout.getChildAt(0);
		// settle moves the looper clock on, so delayed posts that finish loading the form also
		// run.
		settle(() -> ActionView.isFormLoaded(view));
	}

	/** The texts the form shows, in order (lists' rows aside). */
	private static List<String> texts(View v, List<String> out)
	{
		// Hidden views and all their children are skipped, so sections the form has hidden don't
		// appear in the list.
		if (v.getVisibility() != View.VISIBLE)
			return out;
		if (v instanceof TextView)
			out.add(((TextView) v).getText().toString());
		// A Spinner is an AdapterView, so its selected text is not collected; that is why the
		// expected list has "问题分类" but not "商品".
		if (v instanceof ViewGroup && !(v instanceof AdapterView))
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	private TextView find(String text)
	{
		return find(view, text);
	}

	/**
	 * Depth-first search in child order that returns the first visible match, or null; tests use
	 * the null to assert that a button is gone.
	 */
	private static TextView find(View v, String text)
	{
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return (TextView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			TextView found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	private View input(int index)
	{
		// Indexes follow ActionView's input list: 0 title, 1 kind spinner, 2 topic spinner, 3
		// comment, 4 gallery image, 5 photo, 6 file name.
		return ActionView.getInputs(view).get(index).inputView;
	}

	/** Waits for the result dialog with this title, and checks its rows. */
	private AlertDialog dialog(String title, String... rows)
	{
		AlertDialog[] shown = new AlertDialog[1];
		// A ProgressDialog can be the latest dialog while the request runs, and an earlier dialog
		// can still be showing, so both the type and the title must match.
		settle(() -> (shown[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && !(shown[0] instanceof ProgressDialog)
				&& shown[0].isShowing() && title.equals(String.valueOf(shadowOf(shown[0]).getTitle())));
		// With no rows given, the items are not checked, as with the "错误" dialog.
		if (rows.length > 0)
			assertArrayEquals(rows, Arrays.stream(shadowOf(shown[0]).getItems()).map(String::valueOf).toArray());
		return shown[0];
	}

	private IntentForResult click(String button)
	{
		find(button).performClick();
		// Null when the click started nothing for result.
		return shadowOf(form).getNextStartedActivityForResult();
	}

	@Test
	public void formShowsItsFields()
	{
		open(3);
		assertEquals("意见反馈", form.titleText.getText().toString());
		// The empty strings are the title and comment EditTexts, which have no text yet, and the
		// file-name text that is still blank.
		assertEquals(Arrays.asList("标题", "", "问题分类", "具体问题", "回复方式", "电话", "短信", "邮件", "反馈内容", "", "0/140",
				"示例图片", "图片", "从相册选择", "照片", "拍照", "附件", "选择文件", "", "提交"), texts(view, new ArrayList<String>()));
		assertEquals("请输入标题", ((EditText) input(0)).getHint().toString());
		assertEquals("商品", ((Spinner) input(1)).getSelectedItem());

		// the comment box counts to 140 and cuts what is more
		EditText comment = (EditText) input(3);
		TextView count = (TextView) find("0/140");
		comment.setText("好".repeat(12));
		assertEquals("12/140", count.getText().toString());
		// Under the limit the counter uses color_728c00; at 140 it turns red.
		assertEquals(form.getResources().getColor(R.color.color_728c00), count.getCurrentTextColor());
		comment.setText("好".repeat(141));
		// 141 characters typed leave 140, so the counter reads 140/140.
		assertEquals(140, comment.getText().length());
		assertEquals("140/140", count.getText().toString());
		assertEquals(0xFFFF0000, count.getCurrentTextColor());

		// the sample picture opens large
		LinearLayout layout = ActionView.getFormLayout(view);
		// The sample image is the view right after its label in the form layout.
		ImageView sample = (ImageView) layout.getChildAt(layout.indexOfChild(find("示例图片")) + 1);
		// The sample is fetched from the server, so its drawable arrives later.
		settle(() -> sample.getDrawable() != null);
		sample.performClick();
		Intent large = shadowOf(form).getNextStartedActivity();
		assertEquals(ImageViewDialogActivity.class.getName(), large.getComponent().getClassName());
		assertEquals("/img/page.png", large.getStringExtra("SourceID"));
	}

	@Test
	public void firstSelectListRefillsTheSecondFromTheCatalog() throws Exception
	{
		open(3);
		Spinner kind = (Spinner) input(1), topic = (Spinner) input(2);
		// The topic list comes from the catalog for the first choice: 商品 gives 2 options, and
		// selecting index 1 (服务) gives 3, starting with 物流太慢.
		settle(() -> topic.getCount() == 2);
		assertEquals("质量问题", topic.getItemAtPosition(0));
		kind.setSelection(1);
		settle(() -> topic.getCount() == 3);
		assertEquals("物流太慢", topic.getItemAtPosition(0));
		assertTrue(server.requests.contains("/action/Catalog.aspx"));

		// a choice without options is told
		server.data.getJSONObject("catalogs").getJSONObject("topic").remove("goods");
		kind.setSelection(0);
		settle(() -> "没有这个分类".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, topic.getCount());
	}

	@Test
	public void picksAnImageTakesAPhotoAndChoosesAFile() throws Exception
	{
		open(3);
		// gallery: the picked image replaces the button; 删除 brings it back
		IntentForResult pick = click("从相册选择");
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Request codes: 2 gallery, 1 camera, 3 file list.
		assertEquals(2, pick.requestCode);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The URI must resolve to real bytes for the form to decode a bitmap from it.
		shadowOf(form.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png));
		shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertNotNull(((BitmapDrawable) ((ImageView) input(4)).getDrawable()).getBitmap());
		assertEquals(null, find("从相册选择"));
		find("删除").performClick();
		assertNotNull(find("从相册选择"));
		// After 删除 the image's container is hidden again and the gallery button returns.
		assertEquals(View.GONE, ((View) input(4).getParent()).getVisibility());

		// camera: the photo comes back in the file the camera was given
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		IntentForResult camera = click("拍照");
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(1, camera.requestCode);
		File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		assertTrue(photo.getPath().endsWith("/Android/data/cn.ralrotra.client3316484/files/camera.jpg"));
		// The result intent below carries no data, so the form reads the photo from the file it
		// passed as EXTRA_OUTPUT; the file must hold the image before the result arrives.
		Files.write(photo.toPath(), png);
		shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertNotNull(((BitmapDrawable) ((ImageView) input(5)).getDrawable()).getBitmap());
		find("删除").performClick();
		assertEquals(null, ((BitmapDrawable) ((ImageView) input(5)).getDrawable()).getBitmap());
		assertEquals(null, find("删除"));

		// without storage there is no photo
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		find("拍照").performClick();
		assertEquals("没有可用的存储卡，无法拍照：removed", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

		// file list: its result "FilePath"
		IntentForResult file = click("选择文件");
		assertEquals(FileListActivity.class.getName(), file.intent.getComponent().getClassName());
		assertEquals(3, file.requestCode);
		shadowOf(form).receiveResult(file.intent, Activity.RESULT_OK, new Intent().putExtra("FilePath", "/sdcard/docs/note.txt"));
		// Only the file's name is shown, not its path.
		assertEquals("note.txt", ((TextView) input(6)).getText().toString());
	}

	@Test
	public void submitSendsTheInputsAndShowsTheReplyAndItsActions() throws Exception
	{
		open(3);
		((EditText) input(0)).setText("发货太慢");
		((EditText) input(3)).setText("希望改进");
		// 电话 on, 邮件 on, 邮件 off, 短信 on, so the reply lists 电话、短信 in option order.
		find("电话").performClick();
		find("邮件").performClick();
		find("邮件").performClick();
		find("短信").performClick();
		IntentForResult pick = click("从相册选择");
		Uri picked = Uri.parse("content://media/external/images/media/8");
		shadowOf(form.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png));
		shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		File note = File.createTempFile("note", ".txt");
		Files.write(note.toPath(), "123456".getBytes());
		// The file holds 6 bytes, giving "附件：6字节" in the reply.
		shadowOf(form).receiveResult(click("选择文件").intent, Activity.RESULT_OK, new Intent().putExtra("FilePath", note.getPath()));
		// Submitting before the topic spinner fills would leave 具体问题 out of the reply.
		settle(() -> ((Spinner) input(2)).getCount() == 2);

		find("提交").performClick();
		// The server echoes each filled field in the reply; "第1份" counts submissions on this
		// server.
		AlertDialog reply = dialog("「意见反馈」已提交，第1份，标题：发货太慢，问题分类：商品，具体问题：质量问题，回复方式：电话、短信，反馈内容：希望改进，图片："
				+ png.length + "字节，附件：6字节", "返回首页", "关闭");
		// Item 0, 返回首页, starts the launcher.
		shadowOf(reply).clickOnItem(0);
		assertEquals(main.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachCheckboxGroupSendsItsOwnChoices() throws Exception
	{
		// A second checkbox group (Type 2) is added to form 1, so its choice 晚上 must be sent under
		// 方便联系时间 and not under 回复方式.
		server.data.getJSONObject("actionForms").getJSONObject("1").getJSONArray("Entries").put(new JSONObject("{\"Name\": \"Time\", "
				+ "\"Title\": \"方便联系时间\", \"Type\": 2, \"Options\": [{\"Value\": \"am\", \"Text\": \"上午\"}, {\"Value\": \"pm\", \"Text\": \"晚上\"}]}"));
		open(3);
		((EditText) input(0)).setText("发货太慢");
		((EditText) input(3)).setText("希望改进");
		find("短信").performClick();
		find("晚上").performClick();
		settle(() -> ((Spinner) input(2)).getCount() == 2);
		find("提交").performClick();
		dialog("「意见反馈」已提交，第1份，标题：发货太慢，问题分类：商品，具体问题：质量问题，回复方式：短信，反馈内容：希望改进，方便联系时间：晚上", "返回首页", "关闭");
	}

	@Test
	public void aChoiceWhoseValueEndsAnothersIsCheckedAndUncheckedAlone() throws Exception
	{
		// Option 电子邮件 is added to entry 3, the reply-method group; 邮件 on, 电子邮件 on, 邮件 off, 邮件 on
		// must leave both checked.
		server.data.getJSONObject("actionForms").getJSONObject("1").getJSONArray("Entries").getJSONObject(3).getJSONArray("Options")
				.put(new JSONObject("{\"Value\": \"email\", \"Text\": \"电子邮件\"}"));
		open(3);
		((EditText) input(0)).setText("发货太慢");
		((EditText) input(3)).setText("希望改进");
		find("邮件").performClick();
		find("电子邮件").performClick();
		find("邮件").performClick();
		find("邮件").performClick();
		settle(() -> ((Spinner) input(2)).getCount() == 2);
		find("提交").performClick();
		dialog("「意见反馈」已提交，第1份，标题：发货太慢，问题分类：商品，具体问题：质量问题，回复方式：电子邮件、邮件，反馈内容：希望改进", "返回首页", "关闭");
	}

	@Test
	public void emptyRequiredFieldIsRefusedAndRetryAsksAgain()
	{
		open(3);
		((EditText) input(3)).setText("希望改进");
		find("提交").performClick();
		// An empty title gets a refusal with 重试 and 关闭: 重试 sends the same request again, so the
		// server sees two submissions, and 关闭 finishes the form.
		AlertDialog refused = dialog("请填写标题", "重试", "关闭");
		shadowOf(refused).clickOnItem(0);
		shadowOf(dialog("请填写标题", "重试", "关闭")).clickOnItem(1);
		assertEquals(2, server.requests.stream().filter(path -> path.equals("/action/ActionExecute.aspx")).count());
		assertTrue(form.isFinishing());
	}

	@Test
	public void unreachableServerOffersRetry() throws Exception
	{
		open(3);
		((EditText) input(0)).setText("发货太慢");
		((EditText) input(3)).setText("希望改进");
		settle(() -> ((Spinner) input(2)).getCount() == 2);
		// With the server down, submitting gives the "错误" dialog; a new server on the same port is
		// started before its positive button retries, so the count starts again at 第1份.
		server.stop();
		find("提交").performClick();
		AlertDialog error = dialog("错误");
		server = AppTestSupport.startServer();
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		dialog("「意见反馈」已提交，第1份，标题：发货太慢，问题分类：商品，具体问题：质量问题，反馈内容：希望改进", "返回首页", "关闭");
	}

	@Test
	public void typedValuesOutliveTheActivity()
	{
		open(3);
		((EditText) input(0)).setText("发货太慢");
		((Spinner) input(1)).setSelection(1);
		// recreate destroys the activity and builds a new one, so showForm must fetch form and
		// view again; the values typed before must come back.
		controller.recreate();
		showForm();
		assertEquals("发货太慢", ((EditText) input(0)).getText().toString());
		assertEquals("服务", ((Spinner) input(1)).getSelectedItem());
	}

	@Test
	public void groupWithoutEntriesSendsItsItem()
	{
		// Item 4 opens a form with no entries, only its 签到 button, and its reply has only 关闭.
		open(4);
		assertEquals("每日签到", form.titleText.getText().toString());
		find("签到").performClick();
		dialog("「每日签到」已提交，第1份", "关闭");
	}

	@Test
	public void unknownFormIsTold()
	{
		main home = AppTestSupport.startHome("stored");
		ActionItem item = new ActionItem();
		item.actionType = 11;
		item.actionId = 99;
		// Action type 11 with an id the server has no form for shows "表单不存在" and starts no
		// activity.
		ActionRouter.openAction(home, item, null);
		settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "表单不存在".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}
}
