/*
 * Builds a post's detail from one JSON object. The post and its first like and comment pages each
 * come from a named part, and the two actions come from their own keys.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 动态 (WeiboDetailPageView) 的内容: 动态, 赞与评论的第一页, 点评与群组的功能项 (可为null)
 */
public final class WeiboDetailData
{
	public DetailItem item;
	public DetailPage likePage;
	public DetailPage commentPage;
	public ActionItem reviewAction;
	public ActionItem groupAction;

	public WeiboDetailData(JSONObject json)
	{
		item = new DetailItem(ItemDetailData.part(json, "Item"));
		likePage = new DetailPage(ItemDetailData.part(json, "LikePage"));
		commentPage = new DetailPage(ItemDetailData.part(json, "CommentPage"));
		reviewAction = DetailData.action(json, "ReviewAction");
		groupAction = DetailData.action(json, "GroupAction");
	}
}
