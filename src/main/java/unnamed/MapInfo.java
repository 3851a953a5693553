/*
 * Serializable value holding a map place read from JSON; every field is a string, so the
 * coordinates stay text, and any missing key becomes an empty string rather than null.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 地图上的地点: 经纬度 (度, 没有时为空), 名称, 说明, 地址, 电话, 图片
 */
public final class MapInfo implements java.io.Serializable
{
	public String latitude;
	public String longitude;
	public String title;
	public String subtitle;
	public String address;
	public String tel;
	public String picUrl;

	public MapInfo(JSONObject json)
	{
		latitude = json.optString("Latitude");
		longitude = json.optString("Longitude");
		title = json.optString("Title");
		subtitle = json.optString("Subtitle");
		address = json.optString("Address");
		tel = json.optString("Tel");
		picUrl = json.optString("Pic");
	}
}
