/*
 * Writes the ActionView's current input values into a Bundle keyed by each entry's name. Edit
 * texts store their text, spinners their selected position, and other input views are skipped.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.ralrotra.client3316484.view.ActionView;

public final class SaveValuesListener implements BundleSaver {
	private ActionView view;
	
	public SaveValuesListener(ActionView view) {
		this.view = view;
	}
	
	@Override
	public final void saveValues(Bundle bundle) {
		for (ActionInput input : ActionView.getInputs(view)) {
			// Two inputs with the same name overwrite each other, and the later one wins.
			if (input.inputView instanceof EditText) {
				bundle.putString(input.entry.name, ((EditText) input.inputView).getText()
						.toString());
			} else if (input.inputView instanceof Spinner) {
				bundle.putInt(input.entry.name, ((Spinner) input.inputView)
						.getSelectedItemPosition());
			}
		}
	}
}
