/*
 * Builds the change-username screen. It inflates the changeusername layout into itself, attaches a
 * ChangeUsernameClickListener carrying the current and new username fields to the button, and sets
 * the page title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.ChangeUsernameActivity;
import cn.ralrotra.client3316484.R.id;
import cn.ralrotra.client3316484.R.layout;
import cn.ralrotra.client3316484.R.string;

public final class ChangeUsernameView extends RelativeLayout {
    final ChangeUsernameActivity activity;

    public ChangeUsernameView(ChangeUsernameActivity activity, Context context) {
        super(context);
        this.activity = activity;
        // Inflating with this view as root makes the layout's widgets its children, which the
        // lookups below depend on.
        inflate(context, layout.changeusername, this);
        
        EditText currentUsername = (EditText) findViewById(id.currentusername);
        EditText newUsername = (EditText) findViewById(id.newusername);
        TextView changeButton = (TextView) findViewById(R.id.changeusername_btn);
        
        changeButton.setOnClickListener(
            new ChangeUsernameClickListener(this, activity, currentUsername, newUsername));
        activity.setPageTitle(getResources().getString(string.menuchangeusername), null);
    }
}
