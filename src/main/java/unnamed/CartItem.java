/*
 * Holds one cart row. The no-argument constructor leaves product null and all strings empty. The
 * JSON constructor always creates a Product from SkuID, Price, Num and Summary, and copies the
 * group's id and name, while groupNote keeps its empty default.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 购物车的一行: 一件商品, 或 (product为null时) 一个店铺的标题
 */
public final class CartItem
{
	public long groupId;
	public String groupName = "";
	public String groupNote = "";
	public Product product;
	public boolean selected;
	public long itemId;
	public String title = "";
	public String remark = "";     // 单价
	public String imageUrl = "";

	public CartItem()
	{
	}

	CartItem(CartGroup group, JSONObject json)
	{
		groupId = group.id;
		groupName = group.name;
		itemId = json.optLong("ItemID");
		title = json.optString("Title");
		remark = json.optString("Remark");
		imageUrl = json.optString("Image");
		product = new Product();
		product.skuId = json.optLong("SkuID");
		// A missing or non-numeric Price gives 0.
		product.price = json.optDouble("Price", 0);
		product.count = json.optInt("Num");
		product.summary = json.optString("Summary");
	}

	/**
	 * 购物车中的一件商品: SKU, 单价, 数量
	 */
	public static final class Product
	{
		public long skuId;
		public double price;
		public int count;
		private String summary;    // 规格与数量

		public String getSummary()
		{
			return summary;
		}
	}
}
