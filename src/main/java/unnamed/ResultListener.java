/*
 * A single callback that takes the pressed key code as an int.
 */
package unnamed;

/**
 * 页面的按键: BaseActivity把按下的键码交给登记的内容视图
 */
public interface ResultListener
{
	void onResult(int keyCode);
}
