package unnamed;

/**
 * 页面链接的种类
 */
public enum UrlActionType
{
	ACTION,         // 首页的一个功能项 "action:序号"
	ACTIONGROUP,    // 一组功能项 "actiongroup:分组ID"
	ACTIONITEMS,    // 服务器上的一组功能项 "actionitems:分组ID"
	URL             // 普通网址
}
