package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 查询的回复: 状态与查到的选项 (/action/Catalog)
 */
public final class QueryResponse
{
	public ActionResult status;
	public ArrayList<CatalogOption> options;

	public QueryResponse(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		options = CatalogOption.parseList(json.optJSONArray("Options"));
	}
}
