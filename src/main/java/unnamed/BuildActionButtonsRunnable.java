/*
 * Builds the form inside an ActionView once its ActionGroup is set, then ends its loading state.
 * For form type 0 it adds one view per entry and a row of link buttons; any other type is handed
 * whole to addGroupView. Afterwards it sets the page title, marks the form loaded and replays any
 * activity result that ActivityResultHandler stored while the form was not ready.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.ActionView;

public final class BuildActionButtonsRunnable implements Runnable {
	final ActionView view;
	public BuildActionButtonsRunnable(ActionView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		if (ActionView.getActionGroup(view).formType == 0) {
			int formCount = ActionView.getActionGroup(view).entries.size();
			for (int i = 0; i < formCount; i++) {
				// An entry whose view fails to build is skipped silently, so the remaining entries
				// still appear.
				try {
					ActionView.addEntryView(view, ActionView.getFormLayout(view), ActionView.getActionGroup(view).entries
							.get(i), i);
				} catch (Exception e) {
				}
			}

			ActionView.onEntriesBuilt(view);
			LinearLayout linkLayout = new LinearLayout(ActionView.getActivity(view));
			linkLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			// The link buttons are laid out in a row.
			linkLayout.setOrientation(LinearLayout.HORIZONTAL);
			linkLayout.setGravity(Gravity.TOP | Gravity.RIGHT);

			// With no links, the empty row is never added to the form.
			if (ActionView.getActionGroup(view).links != null
					&& ActionView.getActionGroup(view).links.size() > 0) {
				for (int i = 0; i < ActionView.getActionGroup(view).links.size(); i++) {
					Button iconButton = new Button(ActionView.getActivity(view));
					iconButton.setBackgroundResource(R.drawable.linkbutton_bkg);
					iconButton.setTextColor(view.getResources().getColor(
							R.color.link_text_color));
					iconButton
							.setText(ActionView.getActionGroup(view).links.get(i).title);
					iconButton.setTextSize(20f);
					iconButton
							.setPadding(60, 15, 60, 15);
					// Each button carries its own link action plus the whole entry list, which
					// performAction receives on click.
					iconButton.setOnClickListener(new ActionButtonClickListener(this, ActionView.getActionGroup(view).links
							.get(i), ActionView.getActionGroup(view).entries));

					LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					buttonParams.setMargins(0, 20, 8, 0);
					linkLayout.addView(iconButton, buttonParams);
					// The row is removed before it is added, so it stays attached once even though
					// this runs for every link. Adding a view that already has a parent throws.
					ActionView.getFormLayout(view).removeView(linkLayout);
					ActionView.getFormLayout(view).addView(linkLayout,
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));
				}
			}
		} else {
			ActionView.addGroupView(view, ActionView.getFormLayout(view), ActionView.getActionGroup(view));
		}

		ActionView.getActivity(view).setPageTitle(ActionView.getActionGroup(view).title, null);
		// From now on, ActivityResultHandler passes results straight to the view instead of
		// storing them.
		ActionView.setFormLoaded(view, true);
		if(ActionView.hasPendingResult(view)) {
			view.handleActivityResult(ActionView.getPendingRequestCode(view),ActionView.getPendingResultCode(view),ActionView.getPendingData(view));
			// Clearing the flag after the replay means the stored result is handled once.
			ActionView.setHasPendingResult(view, false);
		}
	}
}
