/*
 * Holds a topic's map info; a missing "MapInfo" object is read as an empty one.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 专题的详情: 它在地图上的地点
 */
public final class TopicDetail
{
	public MapInfo mapInfo;

	public TopicDetail(JSONObject json)
	{
		mapInfo = new MapInfo(json.optJSONObject("MapInfo") == null ? new JSONObject() : json.optJSONObject("MapInfo"));
	}
}
