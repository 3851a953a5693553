/*
 * Parses one freight result; price stays null unless a Price object is present, and code defaults
 * to 0 when missing.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 运费: 1 收费 (price), 0 免运费, -1 不能配送; message为说明
 */
public final class FreightInfo
{
	public int code;
	public String message;
	public CouponChoice.Value price;

	FreightInfo(JSONObject json)
	{
		code = json.optInt("Code");
		message = json.optString("Message");
		if (json.optJSONObject("Price") != null)
			price = new CouponChoice.Value(json.optJSONObject("Price"));
	}
}
