/*
 * Maps taps in the account-management list to screens by row position: 0 opens change username, 1
 * change password, 2 login and 3 user info. This matches the order of the labels that
 * ManageAccountView puts in the list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3316484.ChangePasswordActivity;
import cn.ralrotra.client3316484.ChangeUsernameActivity;
import cn.ralrotra.client3316484.LoginActivity;
import cn.ralrotra.client3316484.ManageAccountActivity;
import cn.ralrotra.client3316484.UserInfoActivity;

final class ManageAccountItemListener implements AdapterView.OnItemClickListener {
    private ManageAccountView parent;

    ManageAccountItemListener(ManageAccountView parent, ManageAccountActivity activity) {
        this.parent = parent;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        
        // For example, tapping the second row gives position 1, which opens
        // ChangePasswordActivity.
        switch (position) {
            case 0:
                intent.setClass(this.parent.activity, ChangeUsernameActivity.class);
                break;
            case 1:
                intent.setClass(this.parent.activity, ChangePasswordActivity.class);
                break;
            case 2:
                intent.setClass(this.parent.activity, LoginActivity.class);
                break;
            case 3:
                intent.setClass(this.parent.activity, UserInfoActivity.class);
                break;
        }
        
        // The isExtends extra is set to true for every row.
        intent.putExtra("isExtends", true);
        this.parent.activity.startActivity(intent);
    }
}
