/*
 * Callback for a result returned by an opened page, with the same arguments as the activity result
 * callback.
 */
package unnamed;

import android.content.Intent;

/**
 * 页面打开的页面返回的结果
 */
public interface ActivityResultListener
{
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
