/*
 * Parses the cart reply into the required StatusInfo and an optional list of CartGroup kept in
 * array order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 购物车: 按店铺分组的商品
 */
public final class ApiResponse
{
	public ActionResult status;
	public ArrayList<CartGroup> groups;    // 没有回复分组时为null

	public ApiResponse(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Groups");
		// groups stays null when "Groups" is absent and becomes an empty list when the array is
		// empty; the loop re-checks array, so a missing array skips it.
		if (array != null)
			groups = new ArrayList<CartGroup>();
		for (int i = 0; array != null && i < array.length(); i++)
			groups.add(new CartGroup(array.getJSONObject(i)));
	}
}
