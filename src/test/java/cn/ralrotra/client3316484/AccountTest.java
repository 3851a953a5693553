/*
 * Robolectric tests that drive the options and account screens against a ShopServer started for
 * each test. Each test registers a fresh user, reaches the screens through real clicks, and checks
 * what the server, shared preferences and static state hold afterwards. The helpers chain the
 * navigation: openOptions goes from the launcher to OptionListActivity, manageAccount goes on to
 * ManageAccountActivity, and clickRow returns the intent of each account screen. Asynchronous work
 * is awaited with waitFor and settle, and dialog buttons are clicked before the main looper is
 * idled.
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
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3316484.view.BaseMenuBar;
import server.ShopServer;
import unnamed.PageResult;

/** Account and options: from the menu's 设置 to the option list, account management and the local settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest
{
	private ShopServer server;
	private String loginStr;
	/**
	 * The server's own record of the user, so changes the server makes show up here and writes
	 * made here change what the server replies.
	 */
	private JSONObject account;
	private Context app = RuntimeEnvironment.getApplication();

	/** Registers a user of version 1.0 on the server; the app holds its login. */
	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
		// The reply carries the LoginStr that keys the server's user map.
		loginStr = server.reply("userRegAuto", Map.of("DevName", "1.0")).getString("LoginStr");
		account = server.users.get(loginStr);
		// Puts the user name into the "login" preferences, the store that the username change test
		// later checks.
		app.getSharedPreferences("login", 0).edit().putString("username", account.getString("UserName")).commit();
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent)
	{
		// Checks that the intent targets the expected activity before building it, so a wrong
		// screen fails here rather than later.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup() drives the activity through creation until it is resumed and visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** From the launcher: the module "店铺介绍", its menu, 设置. */
	private OptionListActivity openOptions()
	{
		// Starts the launcher as the registered user.
		main home = AppTestSupport.startHome(loginStr);
		((GridView) home.findViewById(R.id.grid)).getChildAt(0).performClick();
		BaseActivity page = next(home);
		// The menu bar is the second child of the page's content view.
		BaseMenuBar bar = (BaseMenuBar) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(1);
		page.findViewById(R.id.tile_bar_right_btn).performClick();
		ListView menu = (ListView) bar.getChildAt(0);
		// Waits until the bar shows and the menu holds at least four rows, since row 3 is clicked
		// next.
		settle(() -> BaseMenuBar.isVisible(bar) && menu.getChildCount() > 3);
		menu.getChildAt(3).performClick();
		// Row 3 starts the options screen, whose intent is taken from the page.
		return start(OptionListActivity.class, shadowOf(page).getNextStartedActivity());
	}

	private static TextView row(OptionListActivity options, int index)
	{
		// Option rows are the children of the content view's first child, in display order.
		return (TextView) ((ViewGroup) ((ViewGroup) options.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
	}

	private static void click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		// Idling runs the work the click posted to the main thread before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog dialog()
	{
		// the progress dialog is an AlertDialog too
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Options, 帐号管理, the dialog's button. */
	private ManageAccountActivity manageAccount()
	{
		OptionListActivity options = openOptions();
		// Row 1 is 帐号管理 when the account row is shown.
		row(options, 1).performClick();
		AlertDialog ask = dialog();
		// The confirm dialog names the current account.
		assertEquals("当前帐号：" + account.optString("UserName"), shadowOf(ask).getMessage().toString());
		click(ask, AlertDialog.BUTTON_POSITIVE);
		return start(ManageAccountActivity.class, shadowOf(options).getNextStartedActivity());
	}

	private static Intent clickRow(ManageAccountActivity manage, int index)
	{
		// Clicks by position, with no row view.
		manage.listView.performItemClick(null, index, index);
		Intent intent = shadowOf(manage).getNextStartedActivity();
		// Every account screen is opened with isExtends set.
		assertTrue(intent.getBooleanExtra("isExtends", false));
		return intent;
	}

	private static void fill(Activity activity, int first, String a, int second, String b, int button)
	{
		((EditText) activity.findViewById(first)).setText(a);
		((EditText) activity.findViewById(second)).setText(b);
		activity.findViewById(button).performClick();
	}

	private static void waitForToast(String text)
	{
		// Polls until the latest toast has exactly this text.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void manageAccountListsItsScreens()
	{
		ManageAccountActivity manage = manageAccount();
		assertEquals("帐号管理", manage.titleText.getText().toString());
		String[] rows = { "修改用户名", "修改密码", "登录其他帐号", "用户信息" };
		Class<?>[] screens = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class };
		// Rows and their screens are checked in pairs, in order.
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], manage.listView.getAdapter().getItem(i));
			assertEquals(screens[i].getName(), clickRow(manage, i).getComponent().getClassName());
		}
		// the user info page of the member page (kind 19), loaded here
		UserInfoActivity info = start(UserInfoActivity.class, clickRow(manage, 3));
		// findViewsWithText adds matches on each poll and matches any text containing the name,
		// ignoring case, so the first match is then checked for exact text.
		java.util.ArrayList<android.view.View> name = new java.util.ArrayList<android.view.View>();
		waitFor(() -> {
			info.contentLayout.findViewsWithText(name, account.optString("UserName"), android.view.View.FIND_VIEWS_WITH_TEXT);
			return !name.isEmpty();
		});
		assertEquals(account.optString("UserName"), ((TextView) name.get(0)).getText().toString());
		assertEquals("用户信息", info.titleText.getText().toString());
	}

	@Test
	public void logInStoresTheLoginString() throws Exception
	{
		// A second registered user whose credentials are used to log in.
		JSONObject other = server.reply("userRegAuto", Map.of("DevName", "1.0"));
		LoginActivity login = start(LoginActivity.class, clickRow(manageAccount(), 2));
		assertEquals("登录", login.titleText.getText().toString());
		fill(login, R.id.username, other.getString("UserName"), R.id.password, other.getString("Password"), R.id.loginbtn);
		// Login finishes the activity once the server accepts.
		waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		SharedPreferences prefs = app.getSharedPreferences("login", 0);
		// A successful login stores the new login string both in preferences and in UrlConfig, so
		// later requests carry it.
		assertEquals(other.getString("LoginStr"), prefs.getString("loginstr", ""));
		assertEquals(other.getString("UserName"), prefs.getString("username", ""));
		assertEquals(other.getString("LoginStr"), unnamed.UrlConfig.loginStr);
	}

	@Test
	public void logInRefusesEmptyFieldsAndShowsTheServersMessage()
	{
		LoginActivity login = start(LoginActivity.class, clickRow(manageAccount(), 2));
		// A password of only spaces must not reach the server; only the next attempt is sent.
		fill(login, R.id.username, account.optString("UserName"), R.id.password, "  ", R.id.loginbtn);
		fill(login, R.id.username, account.optString("UserName"), R.id.password, "wrong", R.id.loginbtn);
		waitForToast("用户名或密码错误");
		// Exactly one login request shows the blank attempt was stopped in the app.
		assertEquals(1, java.util.Collections.frequency(server.requests, "/passport/UserLogin.aspx"));
		assertFalse(login.isFinishing());
	}

	@Test
	public void changePasswordChecksTheOldOne() throws Exception
	{
		ChangePasswordActivity change = start(ChangePasswordActivity.class, clickRow(manageAccount(), 1));
		assertEquals("修改密码", change.titleText.getText().toString());
		// A wrong old password keeps the screen open and shows the server's error.
		fill(change, R.id.oldpassword, "wrong", R.id.newpassword, "secret", R.id.changepassword_btn);
		waitForToast("原密码错误");
		assertFalse(change.isFinishing());
		fill(change, R.id.oldpassword, account.getString("Password"), R.id.newpassword, "secret", R.id.changepassword_btn);
		waitForToast("密码修改成功");
		waitFor(change::isFinishing);
		// The server's record now holds the new password.
		assertEquals("secret", account.getString("Password"));
	}

	@Test
	public void changeUsername() throws Exception
	{
		ChangeUsernameActivity change = start(ChangeUsernameActivity.class, clickRow(manageAccount(), 0));
		assertEquals("修改用户名", change.titleText.getText().toString());
		fill(change, R.id.currentusername, account.getString("UserName"), R.id.newusername, "小明", R.id.changeusername_btn);
		waitForToast("用户名修改成功");
		waitFor(change::isFinishing);
		// The new name is stored both on the server and in the login preferences.
		assertEquals("小明", account.getString("UserName"));
		assertEquals("小明", app.getSharedPreferences("login", 0).getString("username", ""));
	}

	@Test
	public void checkForUpdatesShowsTheNewVersionOrUpToDate() throws Exception
	{
		OptionListActivity options = openOptions();
		assertEquals("检查更新", row(options, 0).getText().toString());
		row(options, 0).performClick();
		// The server reports a newer version for a client registered as 1.0.
		AlertDialog found = dialog();
		assertEquals("版本信息：发现新版本\n版本号：1.1\n发布日期：2026-12-01", shadowOf(found).getMessage().toString());
		click(found, AlertDialog.BUTTON_POSITIVE);
		Intent download = shadowOf(options).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The server gives a relative download path, so the link is the default server URL
		// followed by that path.
		assertEquals(app.getString(R.string.server_url) + "/download/client-1.1.apk", download.getDataString());
		// Raising the stored version on the server record makes the next check report no update.
		account.put("DevName", "1.1");
		row(options, 0).performClick();
		AlertDialog upToDate = dialog();
		assertEquals("已是最新版本", shadowOf(upToDate).getMessage().toString());
	}

	@Test
	public void logOutAfterConfirming()
	{
		OptionListActivity options = openOptions();
		row(options, 3).performClick();
		AlertDialog ask = dialog();
		assertEquals("确定要退出登录吗？", shadowOf(ask).getMessage().toString());
		click(ask, AlertDialog.BUTTON_POSITIVE);
		waitFor(options::isFinishing);
		assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
		// The options screen finishes with this result code, and the server forgets the login.
		assertEquals(10099, shadowOf(options).getResultCode());
		assertFalse(server.users.containsKey(loginStr));
		// The app-wide logged-in flag is cleared too.
		assertFalse(MyApplication.loggedIn);
	}

	@Test
	public void logOutWithoutTheServerSaysItFailed()
	{
		OptionListActivity options = openOptions();
		row(options, 3).performClick();
		AlertDialog ask = dialog();
		// Stopping the server after the dialog is up makes the logout request fail.
		server.stop();
		click(ask, AlertDialog.BUTTON_POSITIVE);
		// Waits for the failure toast and for the progress dialog to close.
		waitFor(() -> "退出登录失败".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(options.isFinishing());
	}

	@Test
	public void hiddenAccountRowLeavesTheOthers()
	{
		// Started directly with HideAccount, without going through the menu.
		OptionListActivity options = start(OptionListActivity.class,
				new Intent(app, OptionListActivity.class).putExtra("HideAccount", true));
		// Without the account row the other rows move up one place, so row 1 opens the local
		// settings.
		String[] rows = { "检查更新", "本地设置", "退出登录" };
		for (int i = 0; i < rows.length; i++)
			assertEquals(rows[i], row(options, i).getText().toString());
		row(options, 1).performClick();
		assertEquals(LocalSettingsActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
	}

	private static LocalSettingsActivity settings()
	{
		// Built directly, without a launching intent.
		return Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
	}

	/** Taps the preference's row, as the user does. */
	private static void tap(PreferenceActivity settings, String key)
	{
		ListView list = settings.getListView();
		// Clicks every row whose preference key matches; each adapter item must be a Preference.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (key.equals(((android.preference.Preference) list.getAdapter().getItem(i)).getKey()))
				list.performItemClick(null, i, i);
	}

	/** Taps a list preference and picks the entry. */
	private static void choose(PreferenceActivity settings, String key, String entry)
	{
		tap(settings, key);
		// The picked entry's index in the list dialog equals its index in the preference's
		// entries.
		int index = java.util.Arrays.asList(((ListPreference) settings.findPreference(key)).getEntries()).indexOf(entry);
		dialog().getListView().performItemClick(null, index, index);
		// Idling lets the preference's change handling run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backgroundNoticesStartAndStopThePollingService()
	{
		LocalSettingsActivity settings = settings();
		android.preference.Preference notify = settings.findPreference("bgnotification");
		assertEquals("已关闭", notify.getSummary().toString());
		tap(settings, "bgnotification");
		assertEquals("已开启", notify.getSummary().toString());
		// The value lands in the app's default preferences file, named after the package.
		assertTrue(app.getSharedPreferences("cn.ralrotra.client3316484_preferences", 0).getBoolean("bgnotification", false));
		// Turning notices on starts the polling service, and turning them off stops it.
		assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
		tap(settings, "bgnotification");
		assertEquals("已关闭", notify.getSummary().toString());
		assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void vibrateHoursAndIntervalShowInTheirSummariesAndAreKept()
	{
		LocalSettingsActivity settings = settings();
		SharedPreferences prefs = app.getSharedPreferences("cn.ralrotra.client3316484_preferences", 0);
		// Defaults before any change.
		assertEquals("7点", settings.findPreference("starttime").getSummary().toString());
		assertEquals("6小时", settings.findPreference("interval").getSummary().toString());
		tap(settings, "vibrate");
		assertEquals("已开启", settings.findPreference("vibrate").getSummary().toString());
		assertTrue(prefs.getBoolean("vibrate", false));
		choose(settings, "starttime", "9");
		choose(settings, "endtime", "22");
		assertEquals("9点", settings.findPreference("starttime").getSummary().toString());
		assertEquals("22点", settings.findPreference("endtime").getSummary().toString());
		assertEquals("9", prefs.getString("starttime", ""));
		assertEquals("22", prefs.getString("endtime", ""));
		choose(settings, "interval", "1天");
		assertEquals("1天", settings.findPreference("interval").getSummary().toString());
		// The interval is stored in milliseconds: one day is 24 × 60 × 60 × 1000 = 86400000.
		assertEquals("86400000", prefs.getString("interval", ""));
		// the polling service starts over with the new interval
		assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());
		assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void kind260SendsTheBackgroundNoticeState() throws Exception
	{
		// the traditional home: every cell but the last opens through ActionClickListener
		JSONObject home = server.data.getJSONObject("home");
		home.put("Style", 0);
		// Replaces the second action with a kind 260 action, which grid cell 1 then opens.
		home.getJSONArray("Actions").put(1, new JSONObject().put("Type", 260).put("Name", "消息通知").put("Url", "/passport/NotifyState.aspx"));
		// Turns background notices on so the request carries that state.
		app.getSharedPreferences("cn.ralrotra.client3316484_preferences", 0).edit().putBoolean("bgnotification", true).commit();
		main launcher = AppTestSupport.startHome(loginStr);
		((GridView) launcher.findViewById(R.id.grid)).getChildAt(1).performClick();
		// The next page receives the server's rendered page as a serialized PageResult.
		PageResult page = (PageResult) next(launcher).getIntent().getSerializableExtra("ModulePage");
		assertEquals("消息通知", page.title);
		// The html shows the server saw notices as on; the html itself is the assertion's failure
		// message.
		assertTrue(page.html, page.html.contains("后台通知已开启"));
	}
}
