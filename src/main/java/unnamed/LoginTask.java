/*
 * Performs the login on a background thread. It builds the UserLogin URL from the server address,
 * page extension, URL-encoded credentials and common parameters, sends it, and parses the reply
 * into a LoginResponse. On success it stores the returned login string in UrlConfig.loginStr and
 * in the "login" preferences, then finishes the activity with RESULT_OK. On a failed reply or an
 * exception it posts a runnable to the activity's UI handler so the result is shown on the UI
 * thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3316484.LoginActivity;

import java.net.URLEncoder;

final class LoginTask implements Runnable {

    final LoginClickListener parent;
    private String username;
    private String password;

    LoginTask(LoginClickListener parent, String username, String password) {
        this.parent = parent;
        this.username = username;
        this.password = password;
    }

    public final void run() {
        try {
            LoginActivity activity = this.parent.parent.activity;
            
            // URLEncoder.encode escapes query characters; for example a password "a b&c" is sent
            // as "a+b%26c".
            String loginUrl = UrlConfig.getServerUrl(activity, "") + "/passport/UserLogin." + UrlConfig.pageExtension 
                + "?u=" + URLEncoder.encode(username) 
                + "&p=" + URLEncoder.encode(password) 
                + UrlConfig.getCommonParams(activity);
            
            LoginResponse loginResponse = new LoginResponse(HttpClient.request(activity, loginUrl, 0, false, true));
            
            if (loginResponse.status.success) {
                UrlConfig.loginStr = loginResponse.loginStr;
                SharedPreferences.Editor editor = this.parent.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("loginstr", loginResponse.loginStr);
                editor.putString("username", this.username);
                editor.putString("password", "");
                editor.commit();
                
                this.parent.parent.activity.setResult(Activity.RESULT_OK);
                this.parent.parent.activity.finish();
            } else {
                LoginActivity.getUiHandler(this.parent.parent.activity).post(new LoginResultRunnable(this, loginResponse));
            }
        } catch (Exception e) {
            LoginActivity.getUiHandler(this.parent.parent.activity).post(new LoginErrorRunnable(this, e));
        }
    }
}
