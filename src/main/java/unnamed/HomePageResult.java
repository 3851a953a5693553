/*
 * Parses a personal home page reply: profile fields, banner URLs, the shop's collection state and
 * the listed items. Unlike HomeContent it does not throw on a failed status; the status is only
 * stored, for callers to check.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 个人主页 (种类200009) 的回复: 状态, 主人的名片, 他的店铺被收藏的情况, 商品
 */
public final class HomePageResult implements java.io.Serializable
{
	public ActionResult status;
	public String name;
	public String avatarUrl;
	public String phone;
	public String level;
	public int points;
	public int badge;              // 认证标志: 0 无
	public ArrayList<String> banners = new ArrayList<String>();
	public long shopId;            // 0: 没有店铺
	public int collectCount;       // 收藏店铺的人数
	public boolean collected;      // 本人已收藏
	public ArrayList<ShopEntry> entries = new ArrayList<ShopEntry>();

	public HomePageResult(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		name = json.optString("Name");
		avatarUrl = json.optString("Avatar");
		phone = json.optString("Phone");
		level = json.optString("Level");
		points = json.optInt("Points");
		badge = json.optInt("Badge");
		JSONArray array = json.optJSONArray("Banners");
		for (int i = 0; array != null && i < array.length(); i++)
			banners.add(array.getString(i));
		// ShopID defaults to 0 when absent, which means no shop.
		shopId = json.optLong("ShopID");
		collectCount = json.optInt("CollectCount");
		collected = json.optBoolean("Collected");
		// The array variable is reused for Items; each element becomes a ShopEntry in order, and a
		// missing Items array leaves entries empty.
		array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++)
			entries.add(new ShopEntry(array.getJSONObject(i)));
	}
}
