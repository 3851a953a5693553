/*
 * Supplies logistics entries to a list and reuses row views through a LogisticItemHolder stored as
 * the view's tag. The first row gets its own background and white text, and every other row gets
 * the normal background and a fixed text color. The list can be replaced through setItems, after
 * which the caller must notify the change.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopLogisticView;

import java.util.List;

public final class LogisticListAdapter extends BaseAdapter
{
  private WeShopLogisticView view;
  private BaseActivity activity;
  private LayoutInflater inflater;
  private List items;

  public LogisticListAdapter(WeShopLogisticView logisticView, BaseActivity activity, List entries)
  {
    this.view = logisticView;
    this.activity = activity;
    this.inflater = LayoutInflater.from(this.activity);
    this.items = entries;
  }

  /**
   * Only the reference is swapped, so nothing is redrawn until notifyDataSetChanged is called.
   */
  public final void setItems(List entries)
  {
    this.items = entries;
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // Row ids are plain positions, so they shift whenever the list changes.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    LogisticItemHolder holder;
    // A recycled view without a holder tag is handled like a missing one and inflated afresh.
    if ((convertView != null) && (convertView.getTag() != null))
    {
      holder = (LogisticItemHolder)convertView.getTag();
    }
    else
    {
      holder = new LogisticItemHolder(this.view);
      convertView = this.inflater.inflate(R.layout.logistic_item, null);
      holder.dateView = ((TextView)convertView.findViewById(R.id.logistic_date));
      holder.timeView = ((TextView)convertView.findViewById(R.id.logistic_time));
      holder.contentView = ((TextView)convertView.findViewById(R.id.list_text));
      holder.backgroundLayout = ((RelativeLayout)convertView.findViewById(R.id.logistic_row));
      convertView.setTag(holder);
    }
    // Both branches set every style, since a recycled row may still carry the other branch's
    // colors.
    if (position == 0)
    {
      holder.backgroundLayout.setBackgroundResource(R.drawable.logistic_first);
      holder.timeView.setTextColor(this.view.getResources().getColor(android.R.color.white));
      holder.contentView.setTextColor(this.view.getResources().getColor(android.R.color.white));
    }
    else
    {
      holder.backgroundLayout.setBackgroundResource(R.drawable.logistic_normal);
      holder.timeView.setTextColor(Color.parseColor("#444649"));
      holder.contentView.setTextColor(Color.parseColor("#444649"));
    }
    LogisticItem item = (LogisticItem)this.items.get(position);
    // An empty label, set by LogisticDateRefresher for later entries of the same day, hides the
    // date row.
    if (item.dateLabel.equals(""))
    {
      holder.dateView.setVisibility(View.GONE);
    }
    else
    {
      holder.dateView.setVisibility(View.VISIBLE);
      holder.dateView.setText(item.dateLabel);
    }
    // Shows the part of the time text between the first space and the last colon.
    holder.timeView.setText(item.time.substring(1 + item.time.indexOf(" "), item.time.lastIndexOf(":")));
    holder.contentView.setText(item.content);
    return convertView;
  }
}
