/*
 * Shows one image scaled to four fifths of the display. onCreate reads the SourceID extra, asks
 * ApiClient for an image URL sized to that box, and has an ImageLoader fill the image view, using
 * a scaled default face as the placeholder. The close button gets an OpenImageViewerClickListener.
 * Statistics sessions follow statistics_sdk as in the other activities.
 */
package cn.ralrotra.client3316484;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nd.analytics.NdAnalytics;

import unnamed.ApiClient;
import unnamed.DisplayUtil;
import unnamed.ImageLoader;
import unnamed.OpenImageViewerClickListener;

public class ImageViewDialogActivity extends Activity {

    private ImageView imageView;
    private ImageButton closeButton;
    private ImageLoader loader;

    private int dialogWidth;
    private int dialogHeight;
    private Bitmap placeholder;
    private String sourceId;

    public static String getSourceId(ImageViewDialogActivity activity) {
        return activity.sourceId;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyApplication.instance.addActivity(this);
        if (this.getString(R.string.statistics_sdk).equals("2")) {
            ApiClient.initStatistics(this);
        }

        setContentView(R.layout.image_viewer);

        loader = new ImageLoader(this);
        placeholder = DisplayUtil
                .scaleBitmap(DisplayUtil.drawableToBitmap(getResources()
                        .getDrawable(R.drawable.default_face)));

        // May be null when the extra is absent. It is passed as is to getSizedImageUrl and exposed
        // through getSourceId.
        sourceId = getIntent().getStringExtra("SourceID");

        imageView = (ImageView)findViewById(R.id.image_viewer);
        closeButton = (ImageButton)findViewById(R.id.close_button);

        // The multiplication happens before the integer division; for example, a 1080 by 1920
        // display gives 864 by 1536.
        dialogWidth = getWindowManager().getDefaultDisplay().getWidth() * 4
                / 5;
        dialogHeight = getWindowManager().getDefaultDisplay().getHeight() * 4
                / 5;
        loader
                .loadImage(
                        this,
                        ApiClient.getSizedImageUrl(this, sourceId, dialogWidth,
                                dialogHeight),
                        imageView, placeholder, dialogWidth, dialogHeight,
                        null, 0);

        closeButton
                .setOnClickListener(new OpenImageViewerClickListener(this));
    }

    protected void onResume() {
        super.onResume();
        if (this.getString(R.string.statistics_sdk).equals("1"))
            NdAnalytics.onStartSession(this);
        else if (this.getString(R.string.statistics_sdk).equals("2"))
            ApiClient.resumeStatistics(this);
    }

    protected void onPause() {
        super.onPause();
        if (this.getString(R.string.statistics_sdk).equals("1"))
            NdAnalytics.onStopSession(this);
        else if (this.getString(R.string.statistics_sdk).equals("2"))
            ApiClient.pauseStatistics(this);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event that reaches the activity closes it, starting with the first
        // ACTION_DOWN. Views that consume their own touches keep those touches from getting here.
        finish();

        return super.onTouchEvent(event);
    }
}
