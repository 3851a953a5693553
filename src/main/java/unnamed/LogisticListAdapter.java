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

/**
 * Shows logistic entries as rows. The list is held by reference and replaced only through
 * setItems.
 */
public final class LogisticListAdapter extends BaseAdapter
{
  private WeShopLogisticView view;
  private BaseActivity activity;
  private LayoutInflater inflater;
  private List items;

  public LogisticListAdapter(WeShopLogisticView paramWeShopLogisticView, BaseActivity paramBaseActivity, List paramList)
  {
    this.view = paramWeShopLogisticView;
    this.activity = paramBaseActivity;
    this.inflater = LayoutInflater.from(this.activity);
    this.items = paramList;
  }

  /**
   * This only swaps the reference, so the caller must call notifyDataSetChanged.
   */
  public final void setItems(List paramList)
  {
    this.items = paramList;
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // Row ids are plain positions, so they shift whenever the list changes.
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    LogisticItemHolder localLogisticItemHolder;
    // A recycled row reuses the holder stored in its tag. A new row is inflated and tagged once.
    if ((paramView != null) && (paramView.getTag() != null))
    {
      localLogisticItemHolder = (LogisticItemHolder)paramView.getTag();
    }
    else
    {
      localLogisticItemHolder = new LogisticItemHolder(this.view);
      paramView = this.inflater.inflate(R.layout.logistic_item, null);
      localLogisticItemHolder.dateView = ((TextView)paramView.findViewById(R.id.logistic_date));
      localLogisticItemHolder.timeView = ((TextView)paramView.findViewById(R.id.logistic_time));
      localLogisticItemHolder.contentView = ((TextView)paramView.findViewById(R.id.list_text));
      localLogisticItemHolder.backgroundLayout = ((RelativeLayout)paramView.findViewById(R.id.logistic_row));
      paramView.setTag(localLogisticItemHolder);
    }
    // The first row gets its own background and white text. Other rows reset both, because a
    // recycled view may still carry the first row's style.
    if (paramInt == 0)
    {
      localLogisticItemHolder.backgroundLayout.setBackgroundResource(R.drawable.logistic_first);
      localLogisticItemHolder.timeView.setTextColor(this.view.getResources().getColor(android.R.color.white));
      localLogisticItemHolder.contentView.setTextColor(this.view.getResources().getColor(android.R.color.white));
    }
    else
    {
      localLogisticItemHolder.backgroundLayout.setBackgroundResource(R.drawable.logistic_normal);
      localLogisticItemHolder.timeView.setTextColor(Color.parseColor("#444649"));
      localLogisticItemHolder.contentView.setTextColor(Color.parseColor("#444649"));
    }
    LogisticItem localLogisticItem = (LogisticItem)this.items.get(paramInt);
    if (localLogisticItem.dateLabel.equals(""))
    {
      // Empty labels hide the date header (GONE). Any other label is shown.
      localLogisticItemHolder.dateView.setVisibility(View.GONE);
    }
    else
    {
      localLogisticItemHolder.dateView.setVisibility(View.VISIBLE);
      localLogisticItemHolder.dateView.setText(localLogisticItem.dateLabel);
    }
    // Shows the text between the first space and the last colon, so "10:20:30" becomes "10:20".
    localLogisticItemHolder.timeView.setText(localLogisticItem.time.substring(1 + localLogisticItem.time.indexOf(" "), localLogisticItem.time.lastIndexOf(":")));
    localLogisticItemHolder.contentView.setText(localLogisticItem.content);
    return paramView;
  }
}
