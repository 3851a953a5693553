/*
 * Topic-list item built from JSON exactly as by its parent TopicItem.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 专题列表中的分节
 */
public final class SectionTopicItem extends TopicItem
{
	public SectionTopicItem(JSONObject json)
	{
		super(json);
	}
}
