/*
 * Parses one favorite record; FavID and UID default to 0, and Avatar defaults to an empty string,
 * when missing.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 商品的一条收藏: 收藏的编号, 收藏者与他的头像
 */
public final class FavItem implements java.io.Serializable
{
	public long itemId;      // 这条收藏的编号
	public long uid;
	public String avatarUrl;

	public FavItem(JSONObject json)
	{
		itemId = json.optLong("FavID");
		uid = json.optLong("UID");
		avatarUrl = json.optString("Avatar");
	}
}
