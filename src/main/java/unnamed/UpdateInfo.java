/*
 * Parses an update-check reply. StatusInfo is required and throws when absent, while the version,
 * date and download URL default to empty strings.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 检查更新的返回: 成功时有新版本
 */
public final class UpdateInfo
{
	public ActionResult status;
	public String version;
	public String date;
	public String downloadUrl;

	public UpdateInfo(JSONObject json) throws org.json.JSONException
	{
		status = new ActionResult(json.getJSONObject("StatusInfo"));
		version = json.optString("Version");
		date = json.optString("Date");
		downloadUrl = json.optString("DownloadUrl");
	}
}
