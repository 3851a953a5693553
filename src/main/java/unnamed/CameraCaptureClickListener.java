/*
 * Starts the camera app to take a photo into a fixed file on external storage. When storage is
 * mounted, it makes sure camera.jpg exists under the app's Android/data folder and passes its Uri
 * as the capture output. It then starts the camera with request code 1. Otherwise it shows a
 * dialog with the storage state appended to the error text.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class CameraCaptureClickListener implements View.OnClickListener {
	private ActionView view;
	
	public CameraCaptureClickListener(ActionView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		String state = Environment.getExternalStorageState();

		if (state.equals(Environment.MEDIA_MOUNTED))
		{
			File path = Environment.getExternalStorageDirectory();
			String capturePath = path.getAbsolutePath() + File.separatorChar + "Android/data/" + ActionView.getActivity(view).getPackageName() + "/files/camera.jpg";
			File file = new File(capturePath);
			try
			{
				// The parent folders and the empty file are created only on first use. A failure
				// is logged, and the camera is started anyway.
				if (!file.exists())
				{
					file.getParentFile().mkdirs();
					file.createNewFile();
				}
			}
			catch (IOException e)
			{
				ApiClient.logError("AppDebug", "Could not create file.", e);
			}
			
			ApiClient.logDebug("AppDebug", capturePath);
			Uri imageUri = Uri.fromFile(file);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			// Request code 1 lets the activity's result handling tell this capture apart from
			// other requests.
			ActionView.getActivity(view).startActivityForResult(intent, 1);
		}
		else
		{
			new AlertDialog.Builder(ActionView.getActivity(view))
				.setMessage(ActionView.getActivity(view).getString(R.string.error_dialog_no_sdcard) + state)
				.setCancelable(true)
				.create()
				.show();
		}
	}
}
