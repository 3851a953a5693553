package unnamed;

/**
 * 网格的请求: 地址, 参数 (以"&"开头), 所选图片 (为空时列出专题或专题的图片)
 */
public final class ListRequest
{
	public String url;
	public String params;
	public String photoId = "";

	public ListRequest(String url, String params)
	{
		this.url = url;
		this.params = params;
	}
}
