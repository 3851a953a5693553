/*
 * Opens LocalSettingsActivity from the local settings option's activity when the attached view is
 * clicked, passing no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.LocalSettingsActivity;

final class OpenSettingsClickListener implements View.OnClickListener {
	private LocalSettingsOption owner;
	
	OpenSettingsClickListener(LocalSettingsOption owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner.activity, LocalSettingsActivity.class);
		owner.activity.startActivity(intent);
	}
}
