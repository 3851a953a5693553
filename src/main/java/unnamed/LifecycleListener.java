/*
 * Callback interface with a single no-argument method, called when a page closes.
 */
package unnamed;

/**
 * 页面关闭时
 */
public interface LifecycleListener
{
	void onDestroy();
}
