/*
 * Click handler for the change-password button. It keeps both password fields and hands itself to
 * a PasswordChangeTask, which runs on a new background thread and reads the fields there.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3316484.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordView parent;
    final EditText oldPassword;
    final EditText newPassword;

    ChangePasswordClickListener(ChangePasswordView parent, ChangePasswordActivity activity,
            EditText oldPassword, EditText newPassword) {
        this.parent = parent;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public final void onClick(View v) {
        // Each click starts its own thread, so repeated clicks send separate requests.
        new Thread(new PasswordChangeTask(this)).start();
    }
}
