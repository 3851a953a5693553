/*
 * Holds the child views of one list row, so ListItemAdapter can rebind a recycled row without
 * looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.MListView;

public final class ListItemViewHolder {
	
	 ImageView icon;
     TextView title;
     TextView subtitle;
     TextView extraText;
     TextView price;
     ImageView extraIcon;
     TextView extraLabel;
     
     ListItemViewHolder(MListView mListView)
     {
     }
}
