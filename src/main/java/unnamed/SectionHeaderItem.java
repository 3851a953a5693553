/*
 * Sets only the inherited label; everything else comes from DetailItem.
 */
package unnamed;

/**
 * 赞或评论列表中的分节的行, 如"点击载入更多"
 */
public final class SectionHeaderItem extends DetailItem
{
	public SectionHeaderItem(String label)
	{
		this.label = label;
	}
}
