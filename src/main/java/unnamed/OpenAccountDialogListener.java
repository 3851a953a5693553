/*
 * Opens ManageAccountActivity from a dialog button with the isExtends extra set to true, whichever
 * button was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3316484.ManageAccountActivity;

final class OpenAccountDialogListener implements DialogInterface.OnClickListener {
	private ManageAccountOption owner;
	
	OpenAccountDialogListener(ManageAccountOption owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.parent.activity, ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		owner.parent.activity.startActivity(intent);
	}
}
