/*
 * Uploads one photo of the evaluation list as a JPEG in the background and records the server's
 * reply. The constructor runs where the task is created: it marks the entry at position as not
 * deletable with 0% progress and refreshes the grid. upload runs in doInBackground off the UI
 * thread. onPostExecute, back on the UI thread, stores the returned PicGroup and sets progress to
 * 100. On failure, UploadFailureRunnable undoes the marking through the view's UI handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopEvaluationView;

public final class PhotoUploadTask extends AsyncTask {

    final WeShopEvaluationView evaluationView;
    /**
     * Index into the adapter's list, fixed at construction; it must still point at the same entry
     * when the task finishes, since both the success and failure paths write to that index.
     */
    int position;
    private PicGroup result;

    protected final Object doInBackground(Object params[])
    {
        return upload();
    }

    protected final void onPostExecute(Object uploaded)
    {
        PicGroup group = (PicGroup)uploaded;
        // a failed upload has already been marked by UploadFailureRunnable
        if(group == null)
            return;
        WeShopEvaluationView.getUploadedPics(evaluationView).add(group);
        WeShopEvaluationView.getPicAdapter(evaluationView).getEntry(position).progress = 100;
        WeShopEvaluationView.getPicAdapter(evaluationView).notifyDataSetChanged();
    }

    public PhotoUploadTask(WeShopEvaluationView view, int index)
    {
        super();
        evaluationView = view;
        position = index;
        WeShopEvaluationView.getPicAdapter(view).getEntry(position).deletable = 0;
        WeShopEvaluationView.getPicAdapter(view).getEntry(position).progress = 0;
        WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
    }

    private PicGroup upload()
    {
        byte imageBytes[] = null;
        try{
            // Only type 1 entries are read from disk, compressed and sent; for other types the
            // upload carries null bytes.
            if(WeShopEvaluationView.getPicAdapter(evaluationView).getEntry(position).type == 1) {
                String path = 
                	WeShopEvaluationView.getPicPath(evaluationView, WeShopEvaluationView.getPicAdapter(evaluationView).getEntry(position).photoId);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                imageBytes = DisplayUtil.compress(bitmap, false);
            }
            UploadFile uploadFiles[] = new UploadFile[1];
            uploadFiles[0] = new UploadFile(
            		"Camera.jpg", imageBytes, "" + WeShopEvaluationView.getPicAdapter(evaluationView).getEntry(position).photoId, "image/jpeg");
        	BaseActivity activity = 
        			WeShopEvaluationView.getActivity(evaluationView);
        	Handler handler = WeShopEvaluationView.getUiHandler(evaluationView);
        	WeShopEvaluationAdapter adapter = WeShopEvaluationView.getPicAdapter(evaluationView);
        	AlbumPhoto entry = WeShopEvaluationView.getPicAdapter(evaluationView).getEntry(position);
        	String url = UrlConfig.getServerUrl(activity, "") + "/api/PicUpload." + UrlConfig.pageExtension;
        	String params = 
        			"itemId=0&picType=2" + 
        			UrlConfig.getCommonParams(activity);
        	result = new PicGroup(
        			HttpClient.uploadFiles(
        					activity, url, params, uploadFiles, handler, adapter, entry));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            WeShopEvaluationView.getUiHandler(evaluationView).post(new UploadFailureRunnable(this));
        }
        return result;
    }
}
