/*
 * Plain holder for a share title and its action items, created empty.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 内容页分享的内容: 载入的内容的标题, 与页面中"action:序号"链接打开的功能项
 */
public final class ShareInfo
{
	public String title = "";
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
}
