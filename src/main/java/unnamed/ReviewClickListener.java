/*
 * Opens the detail data's review action in the owner's activity, passing null as the third
 * argument.
 */
package unnamed;

import android.view.View;

/**
 * 点评: 打开动态的点评功能项
 */
final class ReviewClickListener implements View.OnClickListener
{
	private DetailPageUpdater owner;

	ReviewClickListener(DetailPageUpdater owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		ActionRouter.openAction(owner.activity, owner.data.reviewAction, null);
	}
}
