/*
 * Login button handler. It reads and trims the username and password fields and, only when both
 * are non-empty, starts a LoginTask on a new thread to perform the request.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3316484.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
    final LoginView parent;
    private EditText username;
    private EditText password;

    LoginClickListener(LoginView parent, LoginActivity activity, EditText username, EditText password) {
        this.parent = parent;
        this.username = username;
        this.password = password;
    }

    public final void onClick(View v) {
        // Because of trimming, input made only of spaces counts as empty and starts no login.
        String username = this.username.getText().toString().trim();
        String password = this.password.getText().toString().trim();
        
        if (username != null && password != null && !username.equals("") && !password.equals("")) {
            new Thread(new LoginTask(this, username, password)).start();
        }
    }
}
