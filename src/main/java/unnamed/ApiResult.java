package unnamed;

import org.json.JSONObject;

/**
 * 收藏或取消收藏店铺的回复: 状态与新的收藏信息 (可无)
 */
public final class ApiResult
{
	public ActionResult status;
	public DetailData2.CollectInfo collectInfo;
	public DetailData2.CollectInfo cancelInfo;

	public ApiResult(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		collectInfo = DetailData2.CollectInfo.parse(json.optJSONObject("CollectInfo"));
		cancelInfo = DetailData2.CollectInfo.parse(json.optJSONObject("CancelInfo"));
	}
}
