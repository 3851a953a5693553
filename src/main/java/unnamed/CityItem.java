/*
 * One region with an id, name and code, read from JSON or from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 一个地区 (省, 市或区县): 编号, 名称, 载入下级地区用的代码
 */
public final class CityItem implements Parcelable, java.io.Serializable
{
	public int id;
	public String name = "";
	public String code = "";

	public static final Parcelable.Creator<CityItem> CREATOR = new Parcelable.Creator<CityItem>()
	{
		public CityItem createFromParcel(Parcel in)
		{
			CityItem city = new CityItem();
			city.id = in.readInt();
			city.name = in.readString();
			city.code = in.readString();
			return city;
		}

		public CityItem[] newArray(int size)
		{
			return new CityItem[size];
		}
	};

	public CityItem()
	{
	}

	public CityItem(JSONObject json)
	{
		// Missing fields give id 0 and empty strings.
		id = json.optInt("ID");
		name = json.optString("Name");
		code = json.optString("Code");
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel out, int flags)
	{
		// CREATOR reads the fields back in this exact order, id, name and then code, so both sides
		// must change together.
		out.writeInt(id);
		out.writeString(name);
		out.writeString(code);
	}
}
