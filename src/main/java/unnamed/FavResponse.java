/*
 * Parses a favourite add or cancel reply: the required StatusInfo, plus a FavItem only when an
 * Item object is present, else item stays null.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 收藏或取消收藏的回复: 状态与这条收藏 (可无)
 */
public final class FavResponse
{
	public ActionResult status;
	public FavItem item;

	public FavResponse(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		if (json.optJSONObject("Item") != null)
			item = new FavItem(json.getJSONObject("Item"));
	}
}
