/*
 * Parses the checkout freight reply: a missing StatusInfo throws, and each Freights element
 * becomes a FreightEntry in order; no array leaves the list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算时各店铺的运费
 */
public final class FreightResult
{
	public ActionResult status;
	public List<FreightEntry> freights = new ArrayList<FreightEntry>();

	public FreightResult(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Freights");
		for (int i = 0; array != null && i < array.length(); i++)
			freights.add(new FreightEntry(array.getJSONObject(i)));
	}
}
