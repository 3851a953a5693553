/*
 * Parses one friend activity entry and, for the user info page, the sections of a shop card. User,
 * attachment and the string fields start non-null, so missing JSON leaves defaults instead of
 * nulls, while action stays null without an Action object. The nested Section, User and Attachment
 * types hold the parsed parts and, like the entry, are Serializable.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 好友动态的一条: 种类 (1 评论, 3 图片, 4 分享), 谁, 何时, 做了什么, 附带的图片或分享的内容, 点击时打开的功能项 (可为null)
 */
public final class FriendItem implements java.io.Serializable
{
	public int type;
	public User user = new User();
	public String time = "";
	public String title = "";
	public String text = "";
	public ArrayList<String> images = new ArrayList<String>();
	public Attachment attachment = new Attachment();
	public ActionItem action;
	// 店铺名片的各部分 (用户信息页): 头像, 封面, 标题, 店铺 (商品), 下方的链接
	public Section avatarSection;
	public Section coverSection;
	public Section titleSection;
	public Section shopSection;
	public Section subSection;

	public FriendItem(JSONObject json) throws org.json.JSONException
	{
		type = json.optInt("Type");
		JSONObject u = json.optJSONObject("User");
		// Without a User object the default User keeps uid 0, an empty name and avatar, and badge
		// 0.
		if (u != null) {
			user.uid = u.optLong("UID");
			user.name = u.optString("Name");
			user.avatarUrl = u.optString("Avatar");
			user.badge = u.optInt("Badge");
		}
		time = json.optString("Time");
		title = json.optString("Title");
		text = json.optString("Text");
		// Image URLs are kept in array order; no Images array leaves the list empty.
		JSONArray array = json.optJSONArray("Images");
		for (int i = 0; array != null && i < array.length(); i++)
			images.add(array.optString(i));
		JSONObject a = json.optJSONObject("Attachment");
		// 分享的内容已不存在时为null
		attachment.content = a == null || a.isNull("Content") ? null : a.optString("Content");
		if (json.optJSONObject("Action") != null)
			action = new ActionItem(json.optJSONObject("Action"));
		// A missing section key gives an empty Section, with a null action and no entries, rather
		// than null, so the five section fields are never null.
		avatarSection = new Section(json.optJSONObject("AvatarSection"));
		coverSection = new Section(json.optJSONObject("CoverSection"));
		titleSection = new Section(json.optJSONObject("TitleSection"));
		shopSection = new Section(json.optJSONObject("ShopSection"));
		subSection = new Section(json.optJSONObject("SubSection"));
	}

	/**
	 * 名片的一部分: 点击时打开的功能项 (可为null) 与列出的商户项
	 */
	public static final class Section implements java.io.Serializable
	{
		public ActionItem action;
		public ArrayList<ShopEntry> entries = new ArrayList<ShopEntry>();

		/**
		 * A null json is accepted and yields the empty section; a present Action is read with
		 * getJSONObject after the optJSONObject check, so it cannot throw there.
		 */
		Section(JSONObject json) throws org.json.JSONException
		{
			if (json != null && json.optJSONObject("Action") != null)
				action = new ActionItem(json.getJSONObject("Action"));
			// Each Entries element must be a JSON object, or getJSONObject throws and fails the
			// whole entry.
			JSONArray array = json == null ? null : json.optJSONArray("Entries");
			for (int i = 0; array != null && i < array.length(); i++)
				entries.add(new ShopEntry(array.getJSONObject(i)));
		}
	}

	/**
	 * 动态的主人: 编号, 名字, 头像, 认证标志 (0 无, 1 买家, 2 会员)
	 */
	public static final class User implements java.io.Serializable
	{
		public long uid;
		public String name = "";
		public String avatarUrl = "";
		public int badge;
	}

	/**
	 * 分享的内容
	 */
	public static final class Attachment implements java.io.Serializable
	{
		public String content;
	}
}
