/*
 * Tests the messaging screens against the local server. setUp registers an account and has the
 * shop's two contacts send it 12 and 1 unread messages before home starts, so the home grid's 消息
 * badge begins at 13. openLatest and openConversation walk from that cell to the latest-message
 * list and then into one conversation. The conversation intent is kept so its result can be handed
 * back to the list. The tests cover unread counts and the badge, paging of both lists, the picture
 * zoom, and sending.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.next;
import static cn.ralrotra.client3316484.AppTestSupport.row;
import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.MessageApi;
import server.ShopServer;
import unnamed.HistoryMessage;

/** Messages: the latest message of each conversation from the home grid's 消息 cell, a conversation, sending. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest
{
	private ShopServer server;
	private JSONObject user;
	private main home;
	private Intent conversationIntent;

	@Before
	public void setUp() throws Exception
	{
		server = AppTestSupport.startServer();
		String loginStr = server.reply("userRegAuto", Map.of("DevName", "test")).getString("LoginStr");
		// The server's record for this account; its UID is the target when other accounts write to
		// it.
		user = server.users.get(loginStr);
		// the shop's two contacts greet the account: 12 messages and 1, all unread
		MessageApi.inbox(server, user);
		home = AppTestSupport.startHome(loginStr);
	}

	@After
	public void tearDown()
	{
		AppTestSupport.stop(server);
	}

	private TextView badge()
	{
		// The badge is a view inside the grid's second cell.
		return (TextView) ((GridView) home.findViewById(R.id.grid)).getChildAt(1).findViewById(R.id.na_mues);
	}

	/** Taps the home grid's 消息 cell: the latest messages, once their rows show. */
	private BaseActivity openLatest(int rows)
	{
		((GridView) home.findViewById(R.id.grid)).getChildAt(1).performClick();
		BaseActivity latest = next(home);
		ListView list = (ListView) latest.findViewById(R.id.list_full);
		// Waits until the adapter holds the expected count and at least one row view exists, so
		// the children can be read.
		settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows && list.getChildCount() > 0);
		return latest;
	}

	/** Taps a row of the latest messages: the conversation, once its first page shows. */
	private BaseActivity openConversation(BaseActivity latest, int row)
	{
		((ListView) latest.findViewById(R.id.list_full)).getChildAt(row).performClick();
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		waitFor(() -> (started[0] = shadowOf(latest).getNextStartedActivityForResult()) != null);
		// The list opens the conversation for a result under this request code.
		assertEquals(60234, started[0].requestCode);
		conversationIntent = started[0].intent;
		// The conversation is built apart from the list, so its result must be handed back by hand
		// through receiveResult.
		BaseActivity conversation = Robolectric.buildActivity(BaseActivity.class, conversationIntent).setup().get();
		ListView messages = (ListView) conversation.findViewById(R.id.message_list);
		settle(() -> messages.getAdapter() != null && messages.getChildCount() > 0);
		return conversation;
	}

	private static String text(View row, int id)
	{
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void latestMessagesShowEachConversationAndTheBadgeFollowsReading() throws Exception
	{
		assertEquals("13", badge().getText().toString());
		BaseActivity latest = openLatest(2);
		assertEquals("消息", latest.titleText.getText().toString());
		ListView list = (ListView) latest.findViewById(R.id.list_full);
		View first = list.getChildAt(0), second = list.getChildAt(1);
		assertEquals("新品推荐", text(first, R.id.txt_title));
		// txt_extra is the unread count, 1 for 新品推荐 and 12 for 店铺客服, and the newer conversation is
		// listed first.
		assertEquals("1", text(first, R.id.txt_extra));
		assertEquals("春季新品上架，快来看看吧。", text(first, R.id.txt_summary));
		assertEquals("05-11 08:00", text(first, R.id.txt_Time));
		assertEquals("店铺客服", text(second, R.id.txt_title));
		assertEquals("12", text(second, R.id.txt_extra));
		assertEquals("05-10 18:00", text(second, R.id.txt_Time));

		// reading the conversation and going back: the list reloads without its unread count
		BaseActivity conversation = openConversation(latest, 1);
		assertEquals("店铺客服", conversation.titleText.getText().toString());
		conversation.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back ends the conversation with result code 60235. Delivering that result reloads the
		// list, and the read conversation's count is then hidden.
		assertEquals(60235, shadowOf(conversation).getResultCode());
		shadowOf(latest).receiveResult(conversationIntent, 60235, null);
		settle(() -> list.getChildCount() == 2 && list.getChildAt(1).findViewById(R.id.txt_extra).getVisibility() == View.INVISIBLE);
		assertEquals("店铺客服", text(list.getChildAt(1), R.id.txt_title));

		// back home, the badge shows what is still unread
		home.onRestart();
		settle(() -> badge().getText().toString().equals("1"));
	}

	@Test
	public void latestMessagesLoadMoreOnScroll() throws Exception
	{
		// 21 more accounts each send one message, which makes 23 conversations in all.
		for (int i = 1; i <= 21; i++) {
			String other = server.reply("userRegAuto", Map.of("DevName", "other" + i)).getString("LoginStr");
			assertTrue(server.reply("wsMsgAdd", Map.of("LoginStr", other, "toUID", user.get("UID").toString(), "Msg", "你好" + i))
					.getJSONObject("StatusInfo").getInt("Success") == 1);
		}
		// Only the first 20 load, with the newest, 你好21, at the top.
		BaseActivity latest = openLatest(20);
		ListView list = (ListView) latest.findViewById(R.id.list_full);
		assertEquals("你好21", text(list.getChildAt(0), R.id.txt_summary));
		// Reaching row 19, the last one loaded, brings in the next page. After that all 23 are
		// listed, and 店铺客服, the oldest, comes last.
		row(list, 19);
		settle(() -> list.getAdapter().getCount() == 23);
		assertEquals("店铺客服", text(row(list, 22), R.id.txt_title));
	}

	@Test
	public void conversationShowsItsMessagesOlderPagesOnScrollingUpAndZoomsAPicture()
	{
		BaseActivity conversation = openConversation(openLatest(2), 1);
		ListView messages = (ListView) conversation.findViewById(R.id.message_list);
		// the newest 10, the last at the bottom, under the row for older messages
		assertEquals(11, messages.getAdapter().getCount());
		// Item 0 is the older-messages row, which carries id 0 instead of a message's id.
		assertEquals(0L, ((HistoryMessage) messages.getAdapter().getItem(0)).id);
		View last = row(messages, 10);
		assertEquals("感谢您的关注，祝您购物愉快！", text(last, R.id.message_text));
		assertEquals("2024-05-10 18:00:00", text(last, R.id.message_time));

		// scrolled to the top: the older page loads, its row showing meanwhile, and the list keeps its place
		messages.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// getView for position 0 must work while the older page is still loading.
		assertNotNull(messages.getAdapter().getView(0, null, messages));
		// 12 equals the conversation's 12 messages, so once the older page arrives the loading row
		// is no longer counted.
		settle(() -> messages.getAdapter().getCount() == 12);
		assertEquals("您好，欢迎光临本店！", text(row(messages, 0), R.id.message_text));

		// the greeting with a picture
		View picture = row(messages, 4).findViewById(R.id.message_Image);
		// After loading, row 4 is the greeting with a picture. Tapping it opens the zoom panel
		// with the sender's name and the time.
		assertEquals(View.VISIBLE, picture.getVisibility());
		picture.performClick();
		View panel = conversation.findViewById(R.id.zoom_panel);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("店铺客服", ((TextView) conversation.findViewById(R.id.zoom_name)).getText().toString());
		assertEquals("2024-05-03 10:05", ((TextView) conversation.findViewById(R.id.zoom_time)).getText().toString());
		conversation.findViewById(R.id.zoom_close).performClick();
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void sentMessageShowsWithItsTimeAndAnEmptyOneIsRefused() throws Exception
	{
		BaseActivity conversation = openConversation(openLatest(2), 0);
		ListView messages = (ListView) conversation.findViewById(R.id.message_list);
		ViewGroup input = (ViewGroup) conversation.findViewById(R.id.message_input);
		((EditText) input.getChildAt(0)).setText("这款马克杯还有货吗？");
		input.getChildAt(1).performClick();
		// The sent message is added after the single existing message of 新品推荐.
		settle(() -> messages.getAdapter().getCount() == 2);
		View sent = row(messages, 1);
		assertEquals("这款马克杯还有货吗？", text(sent, R.id.message_text));
		assertEquals(View.VISIBLE, sent.findViewById(R.id.message_time).getVisibility());
		// The time starts with today's date as yyyy-MM-dd, so the row shows when it was sent.
		assertTrue(text(sent, R.id.message_time).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		assertEquals("", ((EditText) input.getChildAt(0)).getText().toString());
		// The server stores the message last in contact 2002's list.
		JSONArray received = server.data.getJSONObject("contacts").getJSONObject("2002").getJSONArray("Messages");
		assertEquals("这款马克杯还有货吗？", received.getJSONObject(received.length() - 1).getString("Text"));

		// With the input now empty, sending shows an alert and adds nothing to the list.
		input.getChildAt(1).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("消息内容不能为空", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		assertEquals(2, messages.getAdapter().getCount());
	}
}
