/*
 * Menu row action that starts an ImageLoadTask for the viewer's current source id, using the
 * adapter's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.ImageViewerActivity;

final class SaveImageClickListener implements View.OnClickListener
{
private ItemListAdapter adapter;

	SaveImageClickListener(ItemListAdapter adapter)
	{
		this.adapter = adapter;
	}

	public final void onClick(View view)
	{
		new ImageLoadTask(this.adapter.activity,ImageViewerActivity.getSourceId(this.adapter.activity)).execute();
	}
}
