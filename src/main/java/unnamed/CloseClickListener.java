/*
 * Finishes the image viewer activity it was built with whenever the view it listens to is clicked,
 * closing that screen.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.ImageViewerActivity;

public final class CloseClickListener implements View.OnClickListener
{
	private ImageViewerActivity activity;

	public CloseClickListener(ImageViewerActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View view)
	{
		this.activity.finish();
	}
}
