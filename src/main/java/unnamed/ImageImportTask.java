/*
 * Imports the photo the camera wrote to the album view's camera path and adds it to the selection.
 * It reads the file's bytes, decodes them with a sample size chosen by their length, and inserts
 * the bitmap into MediaStore. It takes a numeric id from the returned path and puts a new
 * AlbumPhoto with that id at the front of the selected list. It then refreshes the count, the
 * selected grid and the current album, and dismisses the progress dialog; any exception is shown
 * as a toast instead.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.ralrotra.client3316484.view.WeShopAlbumView;

import java.io.File;

final class ImageImportTask
  implements Runnable
{
  private CameraResultListener listener;

  ImageImportTask(CameraResultListener listener)
  {
    this.listener = listener;
  }

  public final void run()
  {
    // uri stays null if building it throws, so the import below is skipped after the error toast.
    Uri uri = null;
    try {
      uri = Uri.fromFile(new File(WeShopAlbumView.getCameraImagePath(this.listener.albumView)));
    } catch (Exception ex) {
      Toast.makeText(WeShopAlbumView.getActivity(this.listener.albumView), ex.getMessage(), Toast.LENGTH_LONG).show();
      WeShopAlbumView.getProgressDialog(this.listener.albumView).dismiss();

      ex.printStackTrace();
    }
    if (uri != null) {
      try
      {
        ContentResolver resolver = WeShopAlbumView.getActivity(this.listener.albumView).getContentResolver();
        byte[] picData = WeShopAlbumView.readBytes(this.listener.albumView, resolver.openInputStream(Uri.parse(uri.toString())), 3500000);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Example sample sizes: above 8388608 bytes it is 3, from 4194304 up to below 8388608 it
        // is 2, and below 4194304 it is 1. Exactly 8388608 bytes sets nothing, which leaves the
        // default. For instance, 5000000 bytes gives 2, decoding at half width and height.
        if (picData.length > 8388608) {
          options.inSampleSize = 3;
        } else if (picData.length < 8388608) {
          if (picData.length < 4194304)
            options.inSampleSize = 1;
          else
            options.inSampleSize = 2;
        }
        Bitmap bmp = BitmapFactory.decodeByteArray(picData, 0, picData.length, options);
        // insertImage returns a content URI string. Its path is appended to the external storage
        // directory to form the file URI that is broadcast next.
        String path = Uri.parse(MediaStore.Images.Media.insertImage(WeShopAlbumView.getActivity(this.listener.albumView).getContentResolver(), bmp, "", "")).getPath();
        Uri importUri = Uri.parse("file://" + Environment.getExternalStorageDirectory() + path);
        WeShopAlbumView.getActivity(this.listener.albumView).sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, importUri));
        // parseId reads the number in the last path segment, which is the new MediaStore row's id.
        String id = "" + ContentUris.parseId(importUri);
        // The decoded bitmap is released once MediaStore has been handed it.
        bmp.recycle();
        AlbumPhoto photo = new AlbumPhoto();
        photo.photoId = id;
        photo.type = 1;
        photo.status = 0;
        // The new photo goes first. The shown count is the list size minus one, so 4 entries show
        // "3/9", the same rule PicToggleClickListener uses.
        WeShopAlbumView.getSelectedPics(this.listener.albumView).add(0, photo);
        WeShopAlbumView.setSelectedCount(this.listener.albumView, WeShopAlbumView.getSelectedPics(this.listener.albumView).size() - 1);
        WeShopAlbumView.getCountText(this.listener.albumView).setText(WeShopAlbumView.getSelectedPics(this.listener.albumView).size() - 1 + "/9");
        WeShopAlbumView.getSelectedGridAdapter(this.listener.albumView).notifyDataSetChanged();
        // The album is reloaded from its source so the new photo appears, then shown with the
        // updated selection.
        WeShopAlbumView.setCurrentAlbum(this.listener.albumView, WeShopAlbumView.loadAlbum(this.listener.albumView, WeShopAlbumView.getAlbumSource(this.listener.albumView)));
        WeShopAlbumView.showAlbum(this.listener.albumView, WeShopAlbumView.getCurrentAlbum(this.listener.albumView), WeShopAlbumView.getSelectedPics(this.listener.albumView));
        WeShopAlbumView.getProgressDialog(this.listener.albumView).dismiss();
      } catch (Exception ex) {
        Toast.makeText(WeShopAlbumView.getActivity(this.listener.albumView), ex.getMessage(), Toast.LENGTH_LONG).show();
        WeShopAlbumView.getProgressDialog(this.listener.albumView).dismiss();
      }
    }
  }
}
