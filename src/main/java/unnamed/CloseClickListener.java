package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.ImageViewerActivity;

/**
 * Closes the image viewer when clicked.
 */
public final class CloseClickListener implements View.OnClickListener
{
	private ImageViewerActivity activity;

	public CloseClickListener(ImageViewerActivity paramImageViewerActivity)
	{
		this.activity = paramImageViewerActivity;
	}

	public final void onClick(View paramView)
	{
		this.activity.finish();
	}
}
