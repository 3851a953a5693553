package unnamed;

import android.widget.CompoundButton;

import cn.ralrotra.client3316484.view.ActionView;

/**
 * Keeps, for each entry name, a comma-terminated string of checked option values, such as "a,b,".
 */
public final class CategoryCheckListener implements CompoundButton.OnCheckedChangeListener {
	private ActionView view;
	private ActionEntry entry;
	
	public CategoryCheckListener(ActionView view, ActionEntry entry) {
		this.view = view;
		this.entry = entry;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		CatalogOption option = (CatalogOption)buttonView.getTag();
		if (isChecked) {
			// The value is added to this entry's pair; an entry without a pair gets a new one.
			boolean paired = false;
			for (int i = 0; i < ActionView.getCheckedValues(view).size(); i++) {
				if (ActionView.getCheckedValues(view).get(i).first.equals(entry.name)) {
					paired = true;
					// Matched between commas, so a value inside another ("mail" in "email,") is not taken for it.
					if (("," + ActionView.getCheckedValues(view).get(i).second).indexOf("," + option.value + ",") < 0)
						ActionView.getCheckedValues(view).get(i).second += option.value
								+ ",";
				}
			}
			if (!paired)
				ActionView.getCheckedValues(view).add(new StringPair(view,entry.name,
						option.value + ","));
		} else {
			for (int i = 0; i < ActionView.getCheckedValues(view).size(); i++) {
				StringPair pair = ActionView.getCheckedValues(view).get(i);
				if (pair.first.equals(entry.name)
						&& pair.second.indexOf(option.value) >= 0) {
					// Unchecking removes the item "value," from the pair's string, not the end of another.
					pair.second = ("," + pair.second)
							.replace("," + option.value + ",", ",").substring(1);
				}
			}
		}
	}
}
