/*
 * Handles the add-photo tap in the album picker. Below the selection limit it prepares a fixed
 * file under the app's external files folder and starts the camera with that file as its output;
 * at the limit it shakes the add button. The path is stored on the album view before the camera
 * starts, and the capture result returns to the album view's activity under request code 50001.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class CameraCaptureListener implements View.OnClickListener {
    private AlbumPicAdapter adapter;

    CameraCaptureListener(AlbumPicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The selected list holds one entry more than the grid count, so a size below 10 means
        // fewer than nine counted photos, matching the 9 in the count label.
        if (WeShopAlbumView.getSelectedPics(this.adapter.albumView).size() < 10) {
            String status = Environment.getExternalStorageState();
            // Any state other than Environment.MEDIA_MOUNTED shows a dialog with the raw state
            // text appended.
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                // Every capture targets the same camera.jpg path under the package's own folder.
                WeShopAlbumView.setCameraImagePath(this.adapter.albumView, Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separatorChar + "Android/data/" + WeShopAlbumView.getActivity(this.adapter.albumView).getPackageName() + "/files/camera.jpg");
                File file = new File(WeShopAlbumView.getCameraImagePath(this.adapter.albumView));
                try {
                    // Parent folders and an empty file are created only when the file is missing.
                    // If creation throws, the error is logged and the camera is still started with
                    // the same URI.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                } catch (IOException e) {
                    ApiClient.logError("ZhuiDebug", "Could not create file.", e);
                }
                ApiClient.logDebug("ZhuiDebug", WeShopAlbumView.getCameraImagePath(this.adapter.albumView));
                // Uri.fromFile yields a file URI, which is handed to the camera app through
                // EXTRA_OUTPUT.
                Uri tempUri = Uri.fromFile(file);
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                WeShopAlbumView.getActivity(this.adapter.albumView).startActivityForResult(cameraIntent, 50001);
            } else {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(WeShopAlbumView.getActivity(this.adapter.albumView));
                alertBuilder.setMessage(WeShopAlbumView.getActivity(this.adapter.albumView).getString(R.string.media_no_storage_insert) + status);
                alertBuilder.setCancelable(true).create().show();
            }
        } else {
            // At the limit no camera is started, and the shake animation is the only feedback.
            WeShopAlbumView.getAddButton(this.adapter.albumView).startAnimation(WeShopAlbumView.getShakeAnimation(this.adapter.albumView));
        }
    }
}
