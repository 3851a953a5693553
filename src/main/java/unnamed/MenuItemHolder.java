/*
 * Holds a menu row's icon and title views; the adapter stores it as the row's tag so the row can
 * be reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuItemHolder
{
	ImageView iconView;
	TextView titleView; 
	
	MenuItemHolder(MenuItemAdapter adapter)
	{		
	}
}
