/*
 * Adapter that shows ShopEntry items in an MListView's list, one row per entry, using a recycled
 * view holder. Rows show an image, title and price when present and hide every other field. A
 * click on a row opens the entry's action through ShopItemClickListener. The items field is
 * package-visible, so AdapterUpdateRunnable can swap in a new list before it notifies the adapter.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.MListView;

import java.util.List;

public final class ListItemAdapter extends ListAdapterBase {
	
	private BaseActivity activity;
    /**
     * Not final: AdapterUpdateRunnable replaces it, and getCount and getItem read it at call time.
     */
    List items;
    final MListView listView;  
    private LayoutInflater inflater;
    
    public ListItemAdapter(MListView listView,BaseActivity activity, AdapterData adapterData,List items) {
        super(activity, adapterData,items);
        this.listView=listView;
        this.activity=activity;
        inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position also serves as the id, so ids do not follow an entry when the data changes.
        return position;
    }

	@Override
	protected final View createItemView(int position, View convertView, ViewGroup parent) {
		// Every item must be a ShopEntry, or the cast throws ClassCastException.
		ShopEntry entry=(ShopEntry)items.get(position);
		ListItemViewHolder holder;

        // A row is inflated only when no recycled view is given; the holder stored as the tag
        // saves the findViewById lookups when the row is reused.
        if (convertView == null)
        {
        	holder = new ListItemViewHolder(this.listView);

        	convertView = inflater.inflate(R.layout.listitem2, null);
            holder.icon = (ImageView)convertView.findViewById(R.id.Image);
            holder.title = (TextView)convertView.findViewById(R.id.TitleText);
            holder.subtitle = (TextView)convertView.findViewById(R.id.PriceText);
            holder.price = (TextView)convertView.findViewById(R.id.Price);
            holder.extraText = (TextView)convertView.findViewById(R.id.Distance);
            holder.extraIcon = (ImageView)convertView.findViewById(R.id.Location);
            holder.extraLabel = (TextView)convertView.findViewById(R.id.SumText);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ListItemViewHolder)convertView.getTag();
        }
        
        // images must hold at least one entry, since index 0 is always read; an empty string hides
        // the icon, and a null title or image throws.
        if (!entry.images.get(0).equals(""))
        {
            holder.icon.setVisibility(View.VISIBLE);
            // 95 dp is converted once to pixels and used for both width and height, both to
            // request a sized image URL and as the loader's target size.
            int size = DisplayUtil.dipToPx(activity, 95.0F);
            activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, entry.images.get(0), size, size), holder.icon, activity.defaultImage, size, size, null,0);
        }
        else
        {
            holder.icon.setVisibility(View.GONE);
        }
        if (!entry.title.equals(""))
        {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(Html.fromHtml(entry.title));
        }
        else
        {
            holder.title.setVisibility(View.GONE);
        }
        if (entry.price != null)
        {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(entry.price.getText());
        }
        else
        {
            holder.price.setVisibility(View.GONE);
        }
        
        
        // These fields are reset to hidden on every bind, so a recycled row never keeps the
        // visibility it had for an earlier entry.
        holder.subtitle.setVisibility(View.GONE);
        holder.extraText.setVisibility(View.GONE);
        holder.extraIcon.setVisibility(View.GONE);
        holder.extraLabel.setVisibility(View.GONE);

        // A new listener is attached on every bind, so a recycled row opens the entry it now
        // shows.
        convertView.setOnClickListener(new ShopItemClickListener(this,entry));
        
        return convertView;
	}

}
