package unnamed;

import org.json.JSONObject;

/**
 * 内容的一段文字
 */
public final class CommentItem
{
	public String text;

	public CommentItem(JSONObject json)
	{
		text = json.optString("Text");
	}
}
