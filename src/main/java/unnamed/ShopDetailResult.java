/*
 * Wraps an optional shop object. When ShopDetail is missing or is not an object, shopDetail stays
 * null.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 门店详情的回复: 门店不存在时shopDetail为null
 */
public final class ShopDetailResult
{
	public ShopDetail shopDetail;

	public ShopDetailResult(JSONObject json)
	{
		if (json.optJSONObject("ShopDetail") != null)
			shopDetail = new ShopDetail(json.optJSONObject("ShopDetail"));
	}
}
