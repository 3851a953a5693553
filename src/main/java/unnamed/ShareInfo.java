package unnamed;

/**
 * 内容页分享的内容: 载入的内容的标题
 */
public final class ShareInfo
{
	public String title = "";
}
