/*
 * Collects every object in the required Pics array in order; a missing array or non-object element
 * throws JSONException.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 上传图片的回复: 服务器保存的图片
 */
public final class PicGroup
{
	public ArrayList<PicInfo> pics = new ArrayList<PicInfo>();

	public PicGroup(JSONObject json) throws org.json.JSONException
	{
		JSONArray array = json.getJSONArray("Pics");
		for (int i = 0; i < array.length(); i++)
			pics.add(new PicInfo(array.getJSONObject(i)));
	}
}
