/*
 * Row view that inflates lv_action_item into itself and keeps its top and bottom layouts, icon and
 * action button in public fields for callers to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.ActionView;

public final class ActionItemView
extends LinearLayout
{
	public RelativeLayout topLayout;
	public RelativeLayout bottomLayout;
	public ImageView iconView;
	public Button actionButton;
	
	public ActionItemView( ActionView view, Context context)
	{
		super(context);
		
		// Inflating with this as the root attaches the layout under this LinearLayout, so the
		// findViewById calls below search inside it.
		inflate(context, R.layout.lv_action_item, this);
	
		this.topLayout = (RelativeLayout)findViewById(R.id.lv_action_item_top);
		this.bottomLayout = (RelativeLayout)findViewById(R.id.lv_action_item_bottom);
		this.iconView = (ImageView)findViewById(R.id.lv_action_item_icon);
		this.actionButton = (Button)findViewById(R.id.lv_action_item_action);
	}
	
}
