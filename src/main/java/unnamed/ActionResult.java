/*
 * Reads a request status object into flags, a message and offered actions; a flag counts as set
 * only when its value is exactly 1.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 请求的状态 (回复中的"StatusInfo")
 */
public class ActionResult implements java.io.Serializable
{
	public boolean success;    // 是否成功
	public String message;     // 提示信息
	public boolean handled;    // 页面可直接显示; 否则提示并给出可选的功能项
	public boolean loaded;     // 为false时可重新载入
	public ArrayList<ActionItem> items;    // 提示中可选的功能项

	public ActionResult(JSONObject json)
	{
		success = json.optInt("Success") == 1;
		message = json.optString("Message");
		// Handled defaults to the Success value: {"Success":1} gives handled true, while
		// {"Success":1,"Handled":0} gives false.
		handled = json.optInt("Handled", json.optInt("Success")) == 1;
		loaded = json.optInt("Loaded") == 1;
		items = ActionItem.parseList(json.optJSONArray("Items"));
	}
}
