/*
 * Serializable shop record filled from one JSON object through opt getters. Missing keys give 0
 * for the id and discount type and an empty string for the text fields, so no exception is thrown.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 一家门店: 列表中的一行 (图片, 名称, 营业时间, 距离, 优惠) 与详情 (地址, 电话, 介绍页等)
 */
public final class ShopDetail implements java.io.Serializable
{
	public int id;
	public String imageUrl;
	public String title;
	public String subtitle;
	public String businessHours;
	public String distance;
	public String address;
	public String phone;
	public String promotion;
	public String detailUrl;
	public int discountType;      // 1: 打折

	public ShopDetail(JSONObject json)
	{
		// The id comes from the LocID key.
		id = json.optInt("LocID");
		imageUrl = json.optString("ImageUrl");
		title = json.optString("Title");
		subtitle = json.optString("SubTitle");
		businessHours = json.optString("BusinessHours");
		distance = json.optString("Distance");
		address = json.optString("Address");
		phone = json.optString("Phone");
		promotion = json.optString("Promotion");
		detailUrl = json.optString("DetailUrl");
		discountType = json.optInt("DiscountType");
	}
}
