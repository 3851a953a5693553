/*
 * Parses the user's address list together with its request status.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户的收货地址
 */
public final class AddressInfo implements java.io.Serializable
{
	public ActionResult status;
	public List<ReceiverInfo> addresses = new ArrayList<ReceiverInfo>();

	public AddressInfo(JSONObject json) throws org.json.JSONException
	{
		// Unlike the other parsers, this one requires "StatusInfo" and throws JSONException when
		// the key is missing or does not hold an object.
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Receivers");
		// "Receivers" is optional and gives an empty list when absent, but any entry that is not
		// an object throws.
		for (int i = 0; array != null && i < array.length(); i++)
			addresses.add(new ReceiverInfo(array.getJSONObject(i)));
	}
}
