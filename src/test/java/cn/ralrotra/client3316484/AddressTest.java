/*
 * Checks adding, listing, editing and choosing receiver addresses, and the three-level region
 * picker, through the member page. Before each test, openMember starts the launcher with the login
 * and opens the member page from group-list item 1. Tests open its items with openItem and seed
 * addresses on the server with call. They drive each child screen the app starts for result and
 * hand it back with returnFrom so the parent gets its result. They then check both the views and
 * the user's Receivers record on the server.
 */
package cn.ralrotra.client3316484;

import static cn.ralrotra.client3316484.AppTestSupport.settle;
import static cn.ralrotra.client3316484.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3316484.view.ModulePageView;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.ReceiverInfo;

/** Receiver addresses and the region picker, from the member page's items. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends OrderTestSupport
{
	/**
	 * Set by openMember before each test; openItem and the order test start screens from it.
	 */
	private BaseActivity member;

	/** Opens the member page "会员专区" from the launcher's group list. */
	@Before
	public void openMember()
	{
		main home = AppTestSupport.startHome(loginStr);
		// Group-list item 1 is the member page 会员专区.
		shadowOf((ListView) home.findViewById(R.id.group_list)).performItemClick(1);
		member = AppTestSupport.next(home);
	}

	private JSONArray receivers() throws Exception
	{
		// Reads the user's record from the server on each call, so asserts see the latest save.
		return user("Receivers");
	}

	/** Taps an item of the member page: 1 收货地址, 2 新增收货地址. */
	private BaseActivity openItem(int index)
	{
		ViewGroup content = ModulePageView.getContentView((ModulePageView) member.contentLayout.getChildAt(0));
		// The member page's content arrives asynchronously.
		waitFor(() -> content.getChildCount() > 0);
		shadowOf((ListView) content.getChildAt(0)).performItemClick(index);
		return AppTestSupport.next(member);
	}

	/** Adds an address for the user on the server. */
	private void seed(String name, String province, String city, String district, boolean isDefault) throws Exception
	{
		// The region codes go as strings; the fixed mobile number and the street 一号路 are what
		// later asserts expect.
		call("wsReceiverAdd", "Province", province, "City", city, "District", district, "receiverName", name,
				"mobileNumber", "13800000000", "address", "一号路", "postCode", "100000", "IsDefault", String.valueOf(isDefault));
	}

	private static BaseActivity child(Activity parent)
	{
		// Every child screen in these tests is expected under request code 60234.
		return child(parent, 60234, BaseActivity.class);
	}

	/** A row of the list a screen shows, once laid out. */
	private static View row(BaseActivity screen, int index)
	{
		// The list is the first child of the screen's content view.
		ListView list = (ListView) ((ViewGroup) screen.contentLayout.getChildAt(0)).getChildAt(0);
		// index must be a laid-out row, not an adapter position beyond the visible ones.
		settle(() -> list.getChildCount() > index);
		return list.getChildAt(index);
	}

	private static List<String> cityNames(BaseActivity level)
	{
		row(level, 0);
		ListView list = (ListView) ((ViewGroup) level.contentLayout.getChildAt(0)).getChildAt(0);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++)
			names.add(text(list.getChildAt(i), R.id.city_name));
		return names;
	}

	private static void type(View view, int id, String value)
	{
		((TextView) view.findViewById(id)).setText(value);
	}

	/** Picks the rows of the province, city and district levels from the form's region row. */
	private void pickRegion(BaseActivity form, int province, int city, int district)
	{
		// Each row click starts the next level as a child; only a district row ends the pick.
		form.findViewById(R.id.address_add_region).performClick();
		BaseActivity level0 = child(form);
		row(level0, province).performClick();
		BaseActivity level1 = child(level0);
		row(level1, city).performClick();
		BaseActivity level2 = child(level1);
		row(level2, district).performClick();
		// Returned innermost first, so each level gets its child's result before its own result
		// reaches its parent.
		returnFrom(level2);
		returnFrom(level1);
		returnFrom(level0);
	}

	@Test
	public void addsAnAddressWithItsRegion() throws Exception
	{
		BaseActivity form = openItem(2);
		type(form.contentLayout, R.id.address_add_name, "张三");
		type(form.contentLayout, R.id.address_add_mobile, "13900000000");
		type(form.contentLayout, R.id.address_add_street, "中山路1号");
		type(form.contentLayout, R.id.address_add_post, "510000");
		// 广东省, then 广州市 below the path row, then 天河区 below two path rows
		pickRegion(form, 1, 1, 3);
		assertEquals("广东省", text(form.contentLayout, R.id.address_add_province));
		assertEquals("天河区", text(form.contentLayout, R.id.address_add_district));
		form.findViewById(R.id.address_add_save).performClick();
		waitFor(form::isFinishing);
		// A saved new address finishes with 10003 and a ReceiverInfo extra whose id is the ID the
		// server gave it.
		assertEquals(10003, shadowOf(form).getResultCode());
		assertEquals(1, receivers().length());
		assertEquals("广东省 广州市 天河区 中山路1号", receivers().getJSONObject(0).getString("FullAddress"));
		assertEquals("张三", receivers().getJSONObject(0).getString("ReceiverName"));
		ReceiverInfo added = (ReceiverInfo) shadowOf(form).getResultIntent().getSerializableExtra("ReceiverInfo");
		assertEquals(receivers().getJSONObject(0).getLong("ID"), added.id);
	}

	@Test
	public void regionPickerShowsEachLevelBelowThePathAndGoesBack()
	{
		BaseActivity form = openItem(2);
		form.findViewById(R.id.address_add_region).performClick();
		BaseActivity level0 = child(form);
		// Provinces have no path row; each lower level lists the path to it first, for example 广东省
		// then 深圳市 above the districts.
		assertEquals(Arrays.asList("北京市", "广东省", "浙江省"), cityNames(level0));
		row(level0, 1).performClick();
		BaseActivity level1 = child(level0);
		assertEquals(Arrays.asList("广东省", "广州市", "深圳市", "东莞市"), cityNames(level1));
		row(level1, 2).performClick();
		BaseActivity level2 = child(level1);
		assertEquals(Arrays.asList("广东省", "深圳市", "福田区", "南山区"), cityNames(level2));
		// the province row closes the districts and the cities
		row(level2, 0).performClick();
		// Tapping the province row finishes the district level with 10001, and passing that back
		// finishes the city level too.
		assertEquals(10001, shadowOf(level2).getResultCode());
		returnFrom(level2);
		assertTrue(level1.isFinishing());
		// a city without districts says so, and its level stays
		row(level0, 1).performClick();
		BaseActivity again = child(level0);
		row(again, 3).performClick();
		dialog("该地区没有下级地区");
		assertTrue(!again.isFinishing());
	}

	@Test
	public void emptyFieldsAreRefusedAndTheServersRefusalShown() throws Exception
	{
		BaseActivity form = openItem(2);
		View save = form.findViewById(R.id.address_add_save);
		save.performClick();
		// The region is checked before any text field.
		assertEquals("请选择完整的省、市、区县", ShadowToast.getTextOfLatestToast());
		// 北京市, 北京市, 朝阳区
		pickRegion(form, 0, 1, 4);
		Object[][] steps = { { "请填写详细地址", R.id.address_add_street }, { "请填写收货人姓名", R.id.address_add_name },
				{ "请填写手机号码", R.id.address_add_mobile }, { "请填写邮政编码", R.id.address_add_post } };
		// Each save names the first empty field in a toast, and "1" is then typed into it, so the
		// order is street, name, mobile, post.
		for (Object[] step : steps) {
			save.performClick();
			assertEquals(step[0], ShadowToast.getTextOfLatestToast());
			type(form.contentLayout, (Integer) step[1], "1");
		}
		// the server no longer knows the login
		server.users.remove(loginStr);
		save.performClick();
		dialog("请先登录");
		assertTrue(!form.isFinishing());
	}

	@Test
	public void listOpensAnAddressWhoseEditIsSaved() throws Exception
	{
		// Rows follow the seeding order: 李四 as default first, 王五 second.
		seed("李四", "440000", "440300", "440305", true);
		seed("王五", "330000", "330100", "330106", false);
		BaseActivity list = openItem(1);
		assertEquals("收货地址", list.titleText.getText().toString());
		assertEquals("李四", text(row(list, 0), R.id.address_name));
		assertEquals("一号路", text(row(list, 0), R.id.address_text));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.address_default).getVisibility());
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.address_default).getVisibility());
		row(list, 1).findViewById(R.id.address_open).performClick();
		BaseActivity detail = child(list);
		// 王五's codes 330000, 330100 and 330106 show as 浙江省 杭州市 西湖区.
		assertEquals("浙江省 杭州市 西湖区 一号路", text(detail.contentLayout, R.id.address_detail_full));
		detail.findViewById(R.id.address_detail_edit).performClick();
		BaseActivity edit = child(detail);
		assertEquals("王五", text(edit.contentLayout, R.id.address_add_name));
		assertEquals("杭州市", text(edit.contentLayout, R.id.address_add_city));
		type(edit.contentLayout, R.id.address_add_name, "王六");
		edit.findViewById(R.id.address_add_save).performClick();
		returnFrom(edit);
		// The edit returns 10001, and the detail page then shows the new name.
		assertEquals(10001, shadowOf(edit).getResultCode());
		assertEquals("王六", text(detail.contentLayout, R.id.address_detail_name));
		assertEquals("王六", receivers().getJSONObject(1).getString("ReceiverName"));
		// back in the list, the addresses load again
		detail.finish();
		returnFrom(detail);
		settle(() -> text(row(list, 1), R.id.address_name).equals("王六"));
	}

	@Test
	public void detailSetsTheDefaultAddress() throws Exception
	{
		seed("李四", "440000", "440300", "440305", true);
		seed("王五", "330000", "330100", "330106", false);
		BaseActivity list = openItem(1);
		row(list, 1).findViewById(R.id.address_open).performClick();
		BaseActivity detail = child(list);
		detail.findViewById(R.id.address_detail_set_default).performClick();
		returnFrom(detail);
		// Setting the default returns 10003; the server clears the flag on the other address, and
		// the list moves its mark after reloading.
		assertEquals(10003, shadowOf(detail).getResultCode());
		assertTrue(receivers().getJSONObject(1).getBoolean("IsDefault"));
		assertTrue(!receivers().getJSONObject(0).getBoolean("IsDefault"));
		settle(() -> row(list, 0).findViewById(R.id.address_default).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.address_default).getVisibility());
	}

	@Test
	public void listOpenedForAnOrderReturnsTheChosenAddress() throws Exception
	{
		seed("李四", "440000", "440300", "440305", true);
		ActionItem item = new ActionItem();
		item.actionType = 210;
		// Action type 210 started with request code 1 opens the list for choosing, so a row's
		// select button finishes it with 10002 and the chosen ReceiverInfo.
		ActionRouter.start(member, item, 1, null, null);
		BaseActivity list = child(member);
		row(list, 0).findViewById(R.id.address_select).performClick();
		assertTrue(list.isFinishing());
		assertEquals(10002, shadowOf(list).getResultCode());
		ReceiverInfo chosen = (ReceiverInfo) shadowOf(list).getResultIntent().getSerializableExtra("ReceiverInfo");
		assertEquals("李四", chosen.receiverName);
		assertEquals("13800000000", chosen.mobileNumber);
	}
}
