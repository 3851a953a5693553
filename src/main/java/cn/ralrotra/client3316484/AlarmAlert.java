/*
 * Shows one pushed message as a dialog. onCreate rebuilds a PushMessage from the six extras that
 * BootReceiver copies into the notification intent and shows its text. The confirm button gets a
 * ConfirmClickListener holding that message, and the skip button gets a CancelClickListener
 * holding only the activity. onResume and onPause start and stop sessions for whichever statistics
 * backend the statistics_sdk string selects.
 */
package cn.ralrotra.client3316484;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.nd.analytics.NdAnalytics;

import unnamed.ApiClient;
import unnamed.CancelClickListener;
import unnamed.ConfirmClickListener;
import unnamed.PushMessage;

public class AlarmAlert extends Activity
{
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        // The key names must match those BootReceiver writes. A missing int or long key reads as
        // 0, and a missing NewContent reads as null, which leaves the dialog without a message.
        Bundle bundle = this.getIntent().getExtras();
        PushMessage msg = new PushMessage();
        msg.scId = bundle.getInt("SCID");
        msg.softId = bundle.getInt("SoftID");
        msg.newLastId = bundle.getLong("NewLastID");
        msg.newContent = bundle.getString("NewContent");
        msg.zhuiType = bundle.getInt("ZhuiType");
        msg.zhuiId = bundle.getInt("ZhuiID");
        ApiClient.logDebug("ZhuiDebug", "Alam:PushType:" + 0 + ":PushID" + 0 );
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.icon);
        builder.setTitle(R.string.alarm_title);
        builder.setMessage(msg.newContent);
        builder.setPositiveButton(R.string.btn_update_text, new ConfirmClickListener(this, msg));
        builder.setNegativeButton(R.string.skip_text, new CancelClickListener(this));
        builder.show();
    }

    protected void onResume()
    {
        super.onResume();
        // "1" selects NdAnalytics and "2" the ApiClient statistics; any other value records
        // nothing. onPause makes the same choice, so each session started here is stopped there.
        if( AlarmAlert.this.getString(R.string.statistics_sdk).equals("1"))
            NdAnalytics.onStartSession(AlarmAlert.this);
        else if( AlarmAlert.this.getString(R.string.statistics_sdk).equals("2") )
            ApiClient.resumeStatistics(AlarmAlert.this);
    }

    protected void onPause()
    {
        super.onPause();
        if( AlarmAlert.this.getString(R.string.statistics_sdk).equals("1"))
            NdAnalytics.onStopSession(AlarmAlert.this);
        else if( AlarmAlert.this.getString(R.string.statistics_sdk).equals("2") )
            ApiClient.pauseStatistics(AlarmAlert.this);
    }
}
