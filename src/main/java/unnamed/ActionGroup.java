/*
 * Holds one group of actions parsed from a JSON object: a title, its actions, optional form input
 * entries with buttons that submit the form, and the load status. Missing arrays become empty
 * lists through the list parsers.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 一组功能项
 */
public class ActionGroup implements java.io.Serializable
{
	public int id;
	public String title;
	public ArrayList<ActionItem> items;
	public int formType;                     // 0: 表单, 其他: 一个按钮发送第一个功能项
	public ArrayList<ActionEntry> entries;   // 表单的输入项
	public ArrayList<ActionItem> links;      // 表单下方的按钮, 各提交表单
	public ActionResult status;              // 载入的状态

	public ActionGroup(JSONObject json)
	{
		id = json.optInt("ID");
		title = json.optString("Title");
		items = ActionItem.parseList(json.optJSONArray("Items"));
		formType = json.optInt("FormType");
		entries = ActionEntry.parseList(json.optJSONArray("Entries"));
		links = ActionItem.parseList(json.optJSONArray("Links"));
		// When "StatusInfo" is absent an empty object is parsed instead, so status is not null
		// then and all its flags read false.
		status = new ActionResult(json.has("StatusInfo") ? json.optJSONObject("StatusInfo") : new JSONObject());
	}
}
