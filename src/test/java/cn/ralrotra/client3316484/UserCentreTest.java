/*
 * Drives the app under Robolectric against a local ShopServer. Each test starts the server,
 * auto-registers a user for a login string, opens the home screen with it and taps the second
 * group row to reach the member page. Helpers tap a row of that page, wait for the new screen's
 * single content view and read texts by walking children at fixed positions, so they depend on
 * each layout's child order. Tests change the server's user records (orders, collections, inbox)
 * before or while a screen is open, then check what the screens show and what the server stored.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.next;
import static cn.ralrotra.client3316484.AppTestSupport.dialogMessage;
import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3316484.view.ModulePageView;
import cn.ralrotra.client3316484.view.WeShopLoginView;
import cn.ralrotra.client3316484.view.WeShopPersonalCenterView;
import cn.ralrotra.client3316484.view.WeShopUserInfoView;
import server.MessageApi;
import server.ShopServer;
import unnamed.ActionItem;
import unnamed.ActionRouter;

/** Log in by phone (kind 20), user info (kind 19) and a personal centre (kind 200009), from the member page 会员专区. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest
{
	/**
	 * Started before each test and stopped after it; tests read and change its users, data and
	 * requests directly.
	 */
	private ShopServer server;
	/**
	 * Keys the test user in server.users and is passed to every server call and to the home
	 * screen.
	 */
	private String loginStr;
	/**
	 * The member page reached from home; open() taps rows of its list.
	 */
	private BaseActivity member;

	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
		// userRegAuto creates a user and returns its LoginStr, so each test runs with a user of
		// its own.
		loginStr = server.reply("userRegAuto", Map.of("DevName", "test")).getString("LoginStr");
		main home = AppTestSupport.startHome(loginStr);
		// Position 1 of the home group list leads to the member page; next() gives the activity
		// that click leads to.
		shadowOf((ListView) home.findViewById(R.id.group_list)).performItemClick(1);
		member = next(home);
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
	}

	/** Taps the member page's item: 4 用户信息, 5 手机登录. */
	private BaseActivity open(int index)
	{
		// The member list is filled inside a ModulePageView after the page starts, so the content
		// view is polled until it has a child before the click.
		ViewGroup content = ModulePageView.getContentView((ModulePageView) member.contentLayout.getChildAt(0));
		waitFor(() -> content.getChildCount() > 0);
		shadowOf((ListView) content.getChildAt(0)).performItemClick(index);
		BaseActivity page = next(member);
		// Callers cast child 0 of contentLayout, so this waits until the page has put its one view
		// there.
		waitFor(() -> page.contentLayout.getChildCount() == 1);
		return page;
	}

	private WeShopUserInfoView userInfo(BaseActivity page)
	{
		WeShopUserInfoView view = (WeShopUserInfoView) page.contentLayout.getChildAt(0);
		// Waits until the loading view is gone, so counts and names read afterwards are those of
		// the loaded page.
		settle(() -> WeShopUserInfoView.getLoadingView(view).getVisibility() == View.GONE);
		return view;
	}

	private static String text(TextView view)
	{
		// A hidden count reads as empty text, which is how tests check that a state with no orders
		// shows no number.
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
	}

	private static ShadowActivity.IntentForResult startedForResult(BaseActivity from)
	{
		// One-element array lets the lambda store the record it found, for the return below.
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		// the screens started without waiting for a result are in the same record
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null && started[0].requestCode == 60234);
		return started[0];
	}

	private void order(String state) throws Exception
	{
		JSONObject user = server.users.get(loginStr);
		// optJSONArray is null before the first order, so an empty array is put; later calls put
		// the same array back.
		user.put("Orders", user.optJSONArray("Orders") == null ? new JSONArray() : user.getJSONArray("Orders"));
		// TID is "9" plus the count before this order: the first is 90, the second 91, so each is
		// distinct within one user.
		user.getJSONArray("Orders").put(new JSONObject().put("TID", "9" + user.getJSONArray("Orders").length()).put("State", state));
	}

	@Test
	public void phoneLoginSendsTheCodeCountsDownAndLogsInWithIt() throws Exception
	{
		// Row 5 of the member page is phone login.
		BaseActivity page = open(5);
		assertEquals("手机登录", page.titleText.getText().toString());
		WeShopLoginView login = (WeShopLoginView) page.contentLayout.getChildAt(0);
		// Request count before the taps, to show that the two local checks below send nothing to
		// the server.
		int asked = server.requests.size();
		WeShopLoginView.getSendCodeButton(login).performClick();
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		// Ten digits: fails the length check, one digit short of 11.
		WeShopLoginView.getPhoneInput(login).setText("1381234567");
		WeShopLoginView.getSendCodeButton(login).performClick();
		assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
		// Neither the empty nor the ten-digit input reached the server.
		assertEquals(asked, server.requests.size());
		// a number the server refuses: its message in a dialog
		WeShopLoginView.getPhoneInput(login).setText("23812345678");
		WeShopLoginView.getSendCodeButton(login).performClick();
		assertEquals("手机号码格式不正确", dialogMessage());

		WeShopLoginView.getPhoneInput(login).setText("13812345678");
		WeShopLoginView.getSendCodeButton(login).performClick();
		// The server records the code it issued in data.phoneCodes keyed by phone number; the test
		// reads it from there.
		waitFor(() -> server.data.has("phoneCodes") && server.data.optJSONObject("phoneCodes").has("13812345678"));
		// While counting down, the button shows the seconds left; the test checks it is also
		// disabled.
		settle(() -> WeShopLoginView.getSendCodeButton(login).getText().toString().matches("\\d+秒后重新获取"));
		assertFalse(WeShopLoginView.getSendCodeButton(login).isEnabled());
		String code = server.data.getJSONObject("phoneCodes").getString("13812345678");
		// Appending a digit gives a code the server rejects; the page must stay open.
		WeShopLoginView.getCodeInput(login).setText(code + "0");
		((ViewGroup) login).getChildAt(2).performClick();
		// Login answers arrive after the click, so the toast is polled rather than read at once.
		settle(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(page.isFinishing());

		WeShopLoginView.getCodeInput(login).setText(code);
		((ViewGroup) login).getChildAt(2).performClick();
		settle(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
		// A good code finishes the page, stores the phone on the user and leaves the app's shop
		// token equal to the same login string.
		assertTrue(page.isFinishing());
		assertEquals("13812345678", server.users.get(loginStr).getString("Phone"));
		assertEquals(loginStr, MyApplication.shopUserToken);
	}

	@Test
	public void userInfoCountsOrdersInEachStateOpensThemAndCountsAgainOnReturn() throws Exception
	{
		// Two unpaid, one paid, one received: expected counts are first 2, second 1, fourth 1,
		// third and fifth hidden.
		order("unpaid");
		order("unpaid");
		order("paid");
		order("received");
		BaseActivity page = open(4);
		assertEquals("用户信息", page.titleText.getText().toString());
		WeShopUserInfoView info = userInfo(page);
		// The shop block stays hidden for a user who has collected no shop; the last test shows it
		// after collecting.
		assertEquals(View.GONE, WeShopUserInfoView.getShopLayout(info).getVisibility());
		assertEquals("2", text(WeShopUserInfoView.getFirstCountView(info)));
		assertEquals("1", text(WeShopUserInfoView.getSecondCountView(info)));
		assertEquals("", text(WeShopUserInfoView.getThirdCountView(info)));
		assertEquals("1", text(WeShopUserInfoView.getFourthCountView(info)));
		assertEquals("", text(WeShopUserInfoView.getFifthCountView(info)));

		((View) WeShopUserInfoView.getFirstCountView(info).getParent()).performClick();
		// The order list is started for a result; its return is what makes this page count again.
		ShadowActivity.IntentForResult orders = startedForResult(page);
		ActionItem item = (ActionItem) orders.intent.getSerializableExtra("ActionItem");
		// The list opens through an ActionItem in the intent; the test pins its type and filter
		// parameter.
		assertEquals(232, item.actionType);
		assertEquals("FilterType=3", item.actionParam);
		// one of them paid while the list was open
		server.users.get(loginStr).getJSONArray("Orders").getJSONObject(0).put("State", "paid");
		// Any result, here code 0 with no data, is enough to make the page reload its counts.
		shadowOf(page).receiveResult(orders.intent, 0, null);
		// With order 90 moved from unpaid to paid, the first count drops to 1 and the second rises
		// to 2.
		settle(() -> text(WeShopUserInfoView.getFirstCountView(info)).equals("1") && text(WeShopUserInfoView.getSecondCountView(info)).equals("2"));
	}

	/** The name on the user info page, or on a personal centre's card */
	private static String name(WeShopUserInfoView info)
	{
		return ((TextView) ((ViewGroup) content(info).getChildAt(0)).getChildAt(1)).getText().toString();
	}

	private static ViewGroup content(WeShopUserInfoView info)
	{
		// The column whose children the tests tap by index (3 my home, 7 messages, 8 settings).
		return (ViewGroup) ((ViewGroup) info.getChildAt(1)).getChildAt(0);
	}

	private static String card(ListView list, int line)
	{
		ViewGroup card = (ViewGroup) list.getChildAt(0);
		View view = line == 0 ? ((ViewGroup) card.getChildAt(1)).getChildAt(1) : line == 1 ? card.getChildAt(2)
				: ((ViewGroup) card.getChildAt(3)).getChildAt(line - 2);
		return ((TextView) view).getText().toString();
	}

	private static ListView list(BaseActivity page, int rows)
	{
		waitFor(() -> page.contentLayout.getChildCount() == 1);
		// The list is the third child of the page's view.
		ListView list = (ListView) ((ViewGroup) page.contentLayout.getChildAt(0)).getChildAt(2);
		// Waits for exactly the expected row count and at least one laid-out row, because card()
		// reads row 0.
		settle(() -> list.getAdapter().getCount() == rows && list.getChildCount() > 0);
		return list;
	}

	@Test
	public void userInfoActionsOpenAndItsSettingsCloseItOnLogOut() throws Exception
	{
		BaseActivity page = open(4);
		WeShopUserInfoView info = userInfo(page);
		// The expected name is read from the server record, so the check holds whatever name
		// userRegAuto gave.
		String user = server.users.get(loginStr).getString("UserName");
		assertEquals(user, name(info));
		// 我的主页: the user's own personal centre, without a shop or favourites
		content(info).getChildAt(3).performClick();
		// One row: the card only, with no shop items below it.
		ListView mine = list(next(page), 1);
		assertEquals(user, card(mine, 0));
		assertEquals("普通会员", card(mine, 2));

		// 设置: the options, which tell on log out
		content(info).getChildAt(8).performClick();
		// The options screen is started for a result; its extras mark it as opened from user info
		// and keep the account entry shown.
		ShadowActivity.IntentForResult options = startedForResult(page);
		assertEquals(OptionListActivity.class.getName(), options.intent.getComponent().getClassName());
		assertTrue(options.intent.getBooleanExtra("isFromUserInfo", false));
		assertFalse(options.intent.getBooleanExtra("HideAccount", true));
		// A result with code 10099 and isFromUserInfo set closes the user info page.
		shadowOf(page).receiveResult(options.intent, 10099, new Intent().putExtra("isFromUserInfo", true));
		assertTrue(page.isFinishing());
	}

	@Test
	public void myMessagesRowOpensTheLatestMessageOfEachConversation() throws Exception
	{
		// MessageApi.inbox puts messages in the user's inbox on the server; the list then shows
		// two rows, one per conversation.
		MessageApi.inbox(server, server.users.get(loginStr));
		BaseActivity page = open(4);
		content(userInfo(page)).getChildAt(7).performClick();
		ListView list = (ListView) next(page).findViewById(R.id.list_full);
		settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 && list.getChildCount() > 0);
		assertEquals("新品推荐", ((TextView) list.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
	}

	@Test
	public void shopCardOpensTheShopTheFeedAndTheOwnersCentreWhichCollectsTheShopAndLoadsAgainOnReturn() throws Exception
	{
		// Collecting shop 1 before the page opens makes the user info page show that shop's card.
		server.reply("wsShopCollect", Map.of("LoginStr", loginStr, "ID", "1"));
		BaseActivity page = open(4);
		ViewGroup shop = WeShopUserInfoView.getShopLayout(userInfo(page));
		assertEquals(View.VISIBLE, shop.getVisibility());
		assertEquals("店铺客服", ((TextView) ((ViewGroup) shop.getChildAt(0)).getChildAt(1)).getText().toString());
		assertEquals("生活小铺", ((TextView) shop.getChildAt(2)).getText().toString());
		ViewGroup items = (ViewGroup) shop.getChildAt(4);
		// The item strip shows three of the shop's items.
		assertEquals(3, items.getChildCount());
		assertEquals("陶瓷马克杯", ((TextView) ((ViewGroup) items.getChildAt(0)).getChildAt(1)).getText().toString());
		assertEquals("店铺介绍", ((TextView) ((ViewGroup) shop.getChildAt(5)).getChildAt(0)).getText().toString());
		ViewGroup buttons = (ViewGroup) shop.getChildAt(6);
		// Button 0 opens the shop home and button 2 the feed, as told by the extra each started
		// intent carries.
		buttons.getChildAt(0).performClick();
		assertTrue(next(page).getIntent().hasExtra("ShopHomeIndex"));
		buttons.getChildAt(2).performClick();
		assertTrue(next(page).getIntent().hasExtra("FriendDynamicList"));

		// 店主主页: the card and the shop's first 20 items two a row; collecting the shop counts the user
		server.reply("wsShopCollectDel", Map.of("LoginStr", loginStr, "ShopID", "1"));
		buttons.getChildAt(1).performClick();
		BaseActivity owner = next(page);
		// 11 rows: the card plus 20 items two to a row, 1 + 20 / 2.
		ListView list = list(owner, 11);
		assertEquals("店铺客服", card(list, 0));
		assertEquals("0755-83001234", card(list, 1));
		assertEquals("积分 5200", card(list, 3));
		WeShopPersonalCenterView center = (WeShopPersonalCenterView) owner.contentLayout.getChildAt(0);
		TextView points = WeShopPersonalCenterView.getCollectorsView(center), status = WeShopPersonalCenterView.getStatusView(center);
		assertEquals("收藏人气 0", points.getText().toString());
		assertEquals("收藏店铺", status.getText().toString());
		status.performClick();
		// The label changes after the server answers, and the count goes from 0 to 1.
		settle(() -> status.getText().toString().equals("已收藏"));
		assertEquals("收藏人气 1", points.getText().toString());

		// an item opens; back on the page, it loads again
		((ViewGroup) list.getChildAt(1)).getChildAt(1).performClick();
		assertTrue(next(owner).getIntent().hasExtra("WeShopItemInfo"));
		// A second user collects the shop while the item page is in front; calling onResume
		// directly makes the centre load again and show 2.
		String other = server.reply("userRegAuto", Map.of("DevName", "other")).getString("LoginStr");
		server.reply("wsShopCollect", Map.of("LoginStr", other, "ID", "1"));
		owner.onResume();
		settle(() -> points.getText().toString().equals("收藏人气 2"));

		// An action of type 200009 for uid 9, which has no user on the server, ends in an error
		// dialog.
		ActionItem nobody = new ActionItem();
		nobody.actionType = 200009;
		nobody.actionParam = "&hpUid=9";
		ActionRouter.openAction(owner, nobody, null);
		assertEquals("用户不存在", dialogMessage());
	}
}
