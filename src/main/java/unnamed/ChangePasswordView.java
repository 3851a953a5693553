/*
 * Builds the change-password screen. It inflates the changepassword layout into itself, gives the
 * button a ChangePasswordClickListener holding the old and new password fields, and sets the
 * activity's page title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.ChangePasswordActivity;
import cn.ralrotra.client3316484.R.id;
import cn.ralrotra.client3316484.R.layout;
import cn.ralrotra.client3316484.R.string;

public final class ChangePasswordView extends RelativeLayout {
    final ChangePasswordActivity activity;

    public ChangePasswordView(ChangePasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
        // Inflation must come before the findViewById calls, because they search this view's
        // children and find nothing until the layout is attached.
        inflate(context, layout.changepassword, this);
        
        EditText oldPasswordEditText = (EditText) findViewById(id.oldpassword);
        EditText newPasswordEditText = (EditText) findViewById(id.newpassword);
        TextView changeButton = (TextView) findViewById(R.id.changepassword_btn);
        
        changeButton.setOnClickListener(new ChangePasswordClickListener(this, activity, oldPasswordEditText, newPasswordEditText));
        activity.setPageTitle(getResources().getString(string.menuchangepassword), null);
    }
}
