/*
 * Shows a list of action items as text rows for the grid view's action picker. Rows reuse a holder
 * stored in the view tag, the row at the view's selected index is coloured blue and the rest
 * plain, and kinds 10 and 11 get arrow icons. Taps are taken on the text view and handed to
 * TextItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.CListGridView;

import java.util.ArrayList;

public final class TextListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList items;
    final CListGridView view;

    public TextListAdapter(CListGridView gridView, ArrayList items) {
        this.view = gridView;
        this.items = items;
        // The inflater comes from the grid view's activity, which must be set when the adapter is
        // built.
        this.inflater = (LayoutInflater) CListGridView.getActivity(gridView).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextItemHolder textItemHolder;
        ActionItem actionItem = (ActionItem) this.items.get(position);
        // A null item returns convertView as given, which is null when nothing is recycled.
        if (actionItem != null) {
            // A recycled row without a holder tag is not reused, and a fresh row is inflated.
            if (convertView == null || convertView.getTag() == null) {
                textItemHolder = new TextItemHolder(this);
                convertView = this.inflater.inflate(R.layout.list_textview, null);
                textItemHolder.textView = (TextView) convertView.findViewById(R.id.textContent);
                textItemHolder.imageView = (ImageView) convertView.findViewById(R.id.listImg);
                convertView.setTag(textItemHolder);
            } else {
                textItemHolder = (TextItemHolder) convertView.getTag();
            }
            // Both colours are set on every bind so a recycled row never keeps the highlight of
            // its last position.
            if (CListGridView.getSelectedIndex(this.view) == position) {
                textItemHolder.textView.setTextColor(this.view.getResources().getColor(R.color.common_blue));
            } else {
                textItemHolder.textView.setTextColor(this.view.getResources().getColor(R.color.common_text));
            }
            // Kind 10 shows an up arrow and kind 11 a down arrow. Any other kind shows none, also
            // in a recycled row.
            if (actionItem.kind == 10) {
                textItemHolder.imageView.setImageResource(R.drawable.list_drop_up);
            } else if (actionItem.kind == 11) {
                textItemHolder.imageView.setImageResource(R.drawable.list_drop_down);
            } else {
                textItemHolder.imageView.setImageDrawable(null);
            }
            textItemHolder.textView.setText(actionItem.name);
            // A fresh listener per bind ties a recycled row to its current item.
            textItemHolder.textView.setOnClickListener(new TextItemClickListener(this, actionItem));
        }
        return convertView;
    }
}
