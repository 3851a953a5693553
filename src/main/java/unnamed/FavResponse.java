package unnamed;

import org.json.JSONObject;

/**
 * 收藏或取消收藏的回复
 */
public final class FavResponse
{
	public ActionResult status;

	public FavResponse(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
	}
}
