/*
 * Declares only refresh, which takes no arguments and returns nothing.
 */
package unnamed;

/**
 * 页面回到前台时刷新显示
 */
public interface RefreshCallback
{
	void refresh();
}
