/*
 * Builds the login screen. It inflates the login layout into itself, attaches a LoginClickListener
 * holding the username and password fields to the login button, and titles the page with the login
 * string.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.LoginActivity;
import cn.ralrotra.client3316484.R.id;
import cn.ralrotra.client3316484.R.layout;
import cn.ralrotra.client3316484.R.string;

public final class LoginView extends RelativeLayout {
    final LoginActivity activity;

    public LoginView(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
        // This must run before the lookups below, which search only this view's inflated children.
        inflate(context, layout.login, this);
        
        EditText username = (EditText) findViewById(id.username);
        EditText password = (EditText) findViewById(id.password);
        TextView loginBtn = (TextView) findViewById(id.loginbtn);
        
        loginBtn.setOnClickListener(
            new LoginClickListener(this, activity, username, password));
        activity.setPageTitle(getResources().getString(string.login), null);
    }
}
