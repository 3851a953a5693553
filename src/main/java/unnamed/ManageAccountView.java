/*
 * Builds the account-management screen. It inflates the manageaccount layout, stores its list in
 * the activity's listView field, and fills the list with four labels through an ArrayAdapter. It
 * then attaches ManageAccountItemListener and sets the page title.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3316484.ManageAccountActivity;
import cn.ralrotra.client3316484.R.id;
import cn.ralrotra.client3316484.R.layout;
import cn.ralrotra.client3316484.R.string;

public final class ManageAccountView extends RelativeLayout {
    final ManageAccountActivity activity;

    public ManageAccountView(ManageAccountActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, layout.manageaccount, this);
        
        // The list is kept in the activity's public listView field, so it can be reached through
        // the activity.
        activity.listView = (ListView) findViewById(id.list);
        activity.listView.setDividerHeight(1);
        
        // This array order fixes the positions ManageAccountItemListener switches on (0 username,
        // 1 password, 2 login, 3 user info). Reordering it changes which screen each row opens.
        String[] items = new String[]{
            activity.getString(string.menuchangeusername),
            activity.getString(R.string.account_change_password),
            activity.getString(string.logininbackknowle),
            activity.getString(string.menuuserinfo)
        };
        
        // simple_list_item_1 shows each string as a single line of text.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
            activity, android.R.layout.simple_list_item_1, items);
        activity.listView.setAdapter(adapter);
        
        activity.listView.setOnItemClickListener(new ManageAccountItemListener(this, activity));
        activity.setPageTitle(getResources().getString(string.aboutaccount), null);
    }
}
