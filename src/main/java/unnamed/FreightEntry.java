/*
 * Pairs a shop's item quantity (0 if absent) with the FreightInfo parsed from its Info object.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 一个店铺的运费: 商品件数与运费
 */
public final class FreightEntry
{
	public int quantity;
	public FreightInfo info;

	FreightEntry(JSONObject json)
	{
		quantity = json.optInt("Quantity");
		info = new FreightInfo(json.optJSONObject("Info"));
	}
}
