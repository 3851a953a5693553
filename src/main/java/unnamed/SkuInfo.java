/*
 * Buy-now SKU data read from JSON with opt getters, so missing numbers become zero and missing
 * text becomes empty.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 立即购买的商品: SKU, 单价, 库存与购买数量
 */
public final class SkuInfo
{
	public CouponChoice.Value price;
	public int buyCount;
	public int stock;
	public long itemId;
	public long skuId;
	public String name;
	public String spec;

	SkuInfo(JSONObject json)
	{
		// The price is turned into text with two decimals, so 12.5 becomes 12.50.
		price = new CouponChoice.Value(String.format("%.2f", json.optDouble("Price")), "");
		buyCount = json.optInt("Num");
		stock = json.optInt("Stock");
		itemId = json.optLong("ItemID");
		skuId = json.optLong("SkuID");
		name = json.optString("Name");
		spec = json.optString("Spec");
	}
}
