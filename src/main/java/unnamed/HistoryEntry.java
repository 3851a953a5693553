package unnamed;

/**
 * 页面历史中的一项
 */
public final class HistoryEntry
{
	public String url;
	public boolean content;    // 载入的内容, 不是WebView自己打开的网页

	/**
	 * @param web
	 *            WebView自己打开的网页 (与content相反)
	 */
	public HistoryEntry(String url, boolean content, boolean web)
	{
		this.url = url;
		this.content = content;
	}
}
