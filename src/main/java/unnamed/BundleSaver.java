/*
 * Implementers put the values to restore into the given Bundle when a page saves its state.
 */
package unnamed;

import android.os.Bundle;

/**
 * 页面保存状态时
 */
public interface BundleSaver
{
	void saveValues(Bundle bundle);
}
