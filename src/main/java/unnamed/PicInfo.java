/*
 * Reads one saved picture; a missing ID becomes 0, a missing Name empty.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 服务器保存的一张图片: 编号, 上传时的字段名 (图片在媒体库中的编号)
 */
public final class PicInfo
{
	public long id;
	public String name;

	public PicInfo(JSONObject json)
	{
		id = json.optLong("ID");
		name = json.optString("Name");
	}
}
