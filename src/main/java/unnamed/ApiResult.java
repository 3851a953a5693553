/*
 * Reads the required StatusInfo, then passes the optional CollectInfo and CancelInfo objects,
 * which are null when absent, to CollectInfo.parse.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 收藏或取消收藏店铺的回复: 状态与新的收藏信息 (可无)
 */
public final class ApiResult
{
	public ActionResult status;
	public ItemDetailData.CollectInfo collectInfo;
	public ItemDetailData.CollectInfo cancelInfo;

	public ApiResult(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		collectInfo = ItemDetailData.CollectInfo.parse(json.optJSONObject("CollectInfo"));
		cancelInfo = ItemDetailData.CollectInfo.parse(json.optJSONObject("CancelInfo"));
	}
}
