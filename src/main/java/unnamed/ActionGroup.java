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

	public ActionGroup(JSONObject json)
	{
		id = json.optInt("ID");
		title = json.optString("Title");
		items = ActionItem.parseList(json.optJSONArray("Items"));
	}
}
