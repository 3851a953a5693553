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
			// When the list has pairs, the value is added only to an existing pair for this entry.
			if (ActionView.getCheckedValues(view) != null
					&& ActionView.getCheckedValues(view).size() > 0) {
				for (int i = 0; i < ActionView.getCheckedValues(view).size(); i++) {
					if (((StringPair) ActionView.getCheckedValues(view).get(i)).first.equals(entry.name)
							&& ((StringPair) ActionView.getCheckedValues(view).get(i)).second.indexOf(option.value) < 0) {
						((StringPair) ActionView.getCheckedValues(view).get(i)).second += option.value
								+ ",";
					}
				}
			} else {
				// An empty list gets a new pair for this entry.
				ActionView.getCheckedValues(view).add(new StringPair(view,entry.name,
						option.value + ","));
			}
		} else {
			for (int i = 0; i < ActionView.getCheckedValues(view).size(); i++) {
				StringPair pair = (StringPair) ActionView.getCheckedValues(view).get(i);
				if (pair.first.equals(entry.name)
						&& pair.second.indexOf(option.value) >= 0) {
					// Unchecking removes "value," from the pair's string.
					pair.second = pair.second
							.replace(option.value + ",", "");
				}
			}
		}
	}
}
