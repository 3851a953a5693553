/*
 * Photo-list item built from JSON exactly as by its parent PhotoItem.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 图片列表中的分节
 */
public final class SectionPhotoItem extends PhotoItem
{
	public SectionPhotoItem(JSONObject json)
	{
		super(json);
	}
}
