/*
 * Parses one feed entry or like/comment row. The no-argument constructor leaves the empty
 * defaults, for rows built in code.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 一条动态, 或赞与评论的一行: 用户, 内容, 图片, 转发的动态, 时间, 赞数与评论数; label不为空的是分节的行
 */
public class DetailItem
{
	public String label = "";
	/**
	 * Defaulting user to one parsed from an empty object keeps user non-null for rows made by the
	 * no-argument constructor.
	 */
	public User user = new User(new JSONObject());
	public ArrayList<ContentPart> contentParts = new ArrayList<ContentPart>();
	public Image image;                // 可为null
	public DetailItem forwardedItem;   // 转发的动态, 可为null
	public String subtitle = "";
	public int likeCount;
	public int commentCount;

	DetailItem()
	{
	}

	public DetailItem(JSONObject json)
	{
		// The JSON constructor never reads a label, so label stays empty for parsed rows.
		user = new User(ItemDetailData.part(json, "User"));
		JSONArray parts = json.optJSONArray("Content");
		for (int i = 0; parts != null && i < parts.length(); i++)
			contentParts.add(new ContentPart(parts.optJSONObject(i)));
		if (json.optJSONObject("Image") != null)
			image = new Image(json.optJSONObject("Image"));
		// Forwarded entries are parsed recursively with this same constructor, so a forward of a
		// forward nests one level deeper.
		if (json.optJSONObject("Forwarded") != null)
			forwardedItem = new DetailItem(json.optJSONObject("Forwarded"));
		subtitle = json.optString("Subtitle");
		likeCount = json.optInt("LikeCount");
		commentCount = json.optInt("CommentCount");
	}

	/**
	 * 用户: 头像, 小头像, 名字, 打开其主页的功能项
	 */
	public static final class User
	{
		public String avatarUrl;
		public String smallAvatarUrl;
		public String name;
		public ActionItem action;

		User(JSONObject json)
		{
			avatarUrl = json.optString("Avatar");
			smallAvatarUrl = json.optString("SmallAvatar");
			name = json.optString("Name");
			// A missing Action leaves the user's action null.
			action = DetailData.action(json, "Action");
		}
	}

	/**
	 * 图片
	 */
	public static final class Image
	{
		public String source;

		Image(JSONObject json)
		{
			source = json.optString("Source");
		}
	}
}
