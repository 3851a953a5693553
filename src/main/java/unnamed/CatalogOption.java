/*
 * Parses one selectable option from JSON.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 下拉列表或多选项的一个选项
 */
public class CatalogOption implements java.io.Serializable
{
	public String value;   // 提交的值
	public String text;    // 显示的文字

	public CatalogOption(JSONObject json)
	{
		value = json.optString("Value");
		// Text falls back to the value. For example, {"Value":"3"} with no Text gives text "3".
		text = json.optString("Text", value);
	}

	/**
	 * A null array gives an empty list.
	 */
	public static ArrayList<CatalogOption> parseList(JSONArray array)
	{
		ArrayList<CatalogOption> list = new ArrayList<CatalogOption>();
		for (int i = 0; array != null && i < array.length(); i++)
			list.add(new CatalogOption(array.optJSONObject(i)));
		return list;
	}
}
