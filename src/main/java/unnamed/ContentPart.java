/*
 * Holds one text segment parsed from JSON; a missing Text key gives an empty string.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 内容的一段文字
 */
public final class ContentPart
{
	public String text;

	public ContentPart(JSONObject json)
	{
		text = json.optString("Text");
	}
}
