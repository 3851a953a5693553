/*
 * Parses a region's child regions. StatusInfo is required, and HasChildren counts as true only
 * when it equals 1.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 一个地区的下级地区
 */
public final class CityListResult implements java.io.Serializable
{
	public ActionResult status;
	public boolean hasChildren;    // 有可选的下级地区
	public ArrayList<CityItem> cities = new ArrayList<CityItem>();

	public CityListResult(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		hasChildren = json.optInt("HasChildren") == 1;
		JSONArray array = json.optJSONArray("Cities");
		for (int i = 0; array != null && i < array.length(); i++)
			cities.add(new CityItem(array.getJSONObject(i)));
	}
}
