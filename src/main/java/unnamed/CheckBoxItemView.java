/*
 * Row view that inflates lv_checkbox_item into itself and exposes its check box as a public field.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.ActionView;

public final class CheckBoxItemView
extends LinearLayout
{
	public CheckBox checkBox;
	
	public CheckBoxItemView(ActionView view, Context context)
	{
		super(context);
		
		// Must run before the lookup below, which searches the layout just attached.
		inflate(context, R.layout.lv_checkbox_item, this);
		
		this.checkBox = (CheckBox)findViewById(R.id.lv_checkbox_item_checkbox);		
	}
}
