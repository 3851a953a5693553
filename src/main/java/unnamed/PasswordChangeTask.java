/*
 * Changes the password on a background thread. It reads the old and new password fields, sends
 * them URL-encoded to the UserPswEdit endpoint along with the common parameters, and parses the
 * reply into a PasswordEditResponse. On success it blanks the saved password in the "login"
 * preferences and finishes the activity. Any exception is posted to the UI handler instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3316484.ChangePasswordActivity;

import java.net.URLEncoder;

final class PasswordChangeTask implements Runnable {

    final ChangePasswordClickListener parent;

    PasswordChangeTask(ChangePasswordClickListener parent) {
        this.parent = parent;
    }

    public final void run() {
        try {
            String oldPassword = this.parent.oldPassword.getText().toString();
            String newPassword = this.parent.newPassword.getText().toString();
            
            ChangePasswordActivity activity = this.parent.parent.activity;
            String passwordEditUrl = UrlConfig.getServerUrl(activity, "") + "/passport/UserPswEdit." + UrlConfig.pageExtension
                + "?OldPassWord=" + URLEncoder.encode(oldPassword)
                + "&NewPassWord=" + URLEncoder.encode(newPassword)
                + UrlConfig.getCommonParams(activity);
            
            PasswordEditResponse result = new PasswordEditResponse(HttpClient.request(activity, passwordEditUrl, 0, false, true));
            // The server's message is posted before the success check, so it is shown whether the
            // change succeeded or not.
            ChangePasswordActivity.getUiHandler(this.parent.parent.activity).post(new PasswordChangeResultRunnable(this, result.status.message));
            
            if (result.status.success) {
                SharedPreferences.Editor editor = this.parent.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("password", "");
                editor.commit();
                this.parent.parent.activity.finish();
            }
        } catch (Exception e) {
            ChangePasswordActivity.getUiHandler(this.parent.parent.activity).post(new PasswordChangeErrorRunnable(this, e));
        }
    }
}
