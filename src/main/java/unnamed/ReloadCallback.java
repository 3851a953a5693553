package unnamed;

/**
 * 页面重新载入 (菜单中的刷新)
 */
public interface ReloadCallback
{
	void reload();
}
