/*
 * Builds one comment from its JSON object with opt getters, so missing keys become 0, false or an
 * empty string instead of errors. Images go through ItemDetailData.strings, which gives an empty
 * list when the array is absent.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 商品的一条评论
 */
public final class ItemComment implements java.io.Serializable
{
	public long commentId;
	public long userId;
	public long homepageUid;     // 评论者的主页, 0为没有
	public String userName;
	public String avatarUrl;
	public String time;
	public String content;
	public int badgeType;        // 0 无, 1 已购买, 其他 会员
	public boolean canDelete;    // 自己的评论
	public ArrayList<String> images;
	public long parentId;        // 回复的评论, 0为不是回复
	public int approvalCount;       // 赞的次数

	public ItemComment(JSONObject json)
	{
		commentId = json.optLong("CommentID");
		userId = json.optLong("UserID");
		homepageUid = json.optLong("HomepageUID");
		userName = json.optString("UserName");
		avatarUrl = json.optString("Avatar");
		time = json.optString("Time");
		content = json.optString("Content");
		badgeType = json.optInt("Badge");
		canDelete = json.optBoolean("CanDelete");
		images = ItemDetailData.strings(json.optJSONArray("Images"));
		parentId = json.optLong("ParentID");
		// approvalCount is read from the "ReplyCount" key.
		approvalCount = json.optInt("ReplyCount");
	}
}
