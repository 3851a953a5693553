package unnamed;

import org.json.JSONObject;

/**
 * 请求的状态 (回复中的"StatusInfo")
 */
public class ActionResult implements java.io.Serializable
{
	public boolean success;    // 是否成功
	public String message;     // 提示信息

	public ActionResult(JSONObject json)
	{
		success = json.optInt("Success") == 1;
		message = json.optString("Message");
	}
}
