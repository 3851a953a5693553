/*
 * Serializable form input read from JSON with optString/optInt, so a missing key gives "" or 0.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 表单的一个输入项
 */
public class ActionEntry implements java.io.Serializable
{
	public String name;            // 提交时的参数名
	public String title;
	public int type;               // 种类, 见ActionView
	public String sourceId;        // 图片的地址
	public String catalogId;       // 下拉列表的选项所属的分类, 随上一个下拉列表的选择载入
	public String value;           // 初始值
	public String hint;
	public ArrayList<CatalogOption> options;

	public ActionEntry(JSONObject json)
	{
		name = json.optString("Name");
		title = json.optString("Title");
		type = json.optInt("Type");
		sourceId = json.optString("SourceID");
		catalogId = json.optString("CatalogID");
		value = json.optString("Value");
		hint = json.optString("Hint");
		// "Options" may be missing, in which case CatalogOption.parseList receives null.
		options = CatalogOption.parseList(json.optJSONArray("Options"));
	}

	public static ArrayList<ActionEntry> parseList(JSONArray array)
	{
		ArrayList<ActionEntry> list = new ArrayList<ActionEntry>();
		// A null array yields an empty list. Otherwise the list keeps one entry per element, in
		// array order.
		for (int i = 0; array != null && i < array.length(); i++)
			list.add(new ActionEntry(array.optJSONObject(i)));
		return list;
	}
}
