/*
 * One delivery address. The no-argument constructor starts every text field as an empty string and
 * every number at 0, and the JSON constructor fills each field, with missing values becoming empty
 * strings, 0 or false.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 一个收货地址: 收货人, 电话, 地区与街道地址
 */
public final class ReceiverInfo implements java.io.Serializable
{
	public long id;
	public String receiverName = "";
	public String mobileNumber = "";
	public String areaCode = "";       // 固定电话: 区号, 号码, 分机
	public String phoneNumber = "";
	public String phoneExt = "";
	public String address = "";        // 街道地址
	public String fullAddress = "";    // 省 市 区 街道地址, 以空格分开
	public String postCode = "";
	/**
	 * Region IDs are read from Province, City and District, and are 0 when absent.
	 */
	public int provinceId;
	public int cityId;
	public int districtId;
	public boolean isDefault;

	public ReceiverInfo()
	{
	}

	public ReceiverInfo(JSONObject json)
	{
		id = json.optLong("ID");
		receiverName = json.optString("ReceiverName");
		mobileNumber = json.optString("MobileNumber");
		areaCode = json.optString("AreaCode");
		phoneNumber = json.optString("PhoneNumber");
		phoneExt = json.optString("PhoneExt");
		address = json.optString("Address");
		fullAddress = json.optString("FullAddress");
		postCode = json.optString("PostCode");
		provinceId = json.optInt("Province");
		cityId = json.optInt("City");
		districtId = json.optInt("District");
		isDefault = json.optBoolean("IsDefault");
	}
}
