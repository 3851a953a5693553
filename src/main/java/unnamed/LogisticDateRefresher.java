package unnamed;

import cn.ralrotra.client3316484.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

/**
 * Builds the date labels of a loaded logistic list, fills the adapter and sets the elapsed-time
 * summary.
 */
final class LogisticDateRefresher implements Runnable
{
  final LogisticLoadRunnable parent;
  final LogisticResult result;

  LogisticDateRefresher(LogisticLoadRunnable paramLogisticLoadRunnable, LogisticResult paramLogisticResult)
  {
    this.parent = paramLogisticLoadRunnable;
    this.result = paramLogisticResult;
  }

  @Override
  public final void run()
  {
    // Every success path returns inside this block, so the message runnable at the end is posted
    // only when the status fails.
    if (this.result.status.success)
    {
      // Only the first entry of each day keeps a date label; today and yesterday get their own text
      for (int i = 0; i < this.result.data.items.size(); i++)
      {
        try
        {
          LogisticItem localLogisticItem = (LogisticItem)this.result.data.items.get(i);
          Date localDate2 = WeShopLogisticView.getDateFormat(this.parent.parent.logisticView).parse(localLogisticItem.time);
          if (i == 0)
          {
            WeShopLogisticView.setLastYear(this.parent.parent.logisticView, localDate2.getYear());
            WeShopLogisticView.setLastMonth(this.parent.parent.logisticView, localDate2.getMonth());
            WeShopLogisticView.setLastDay(this.parent.parent.logisticView, localDate2.getDate());
            // The label is the text between the first '-' and the first space of time. Without
            // both, substring throws, and the ParseException handler does not catch that.
            localLogisticItem.dateLabel = localLogisticItem.time.substring(1 + localLogisticItem.time.indexOf("-"), localLogisticItem.time.indexOf(" "));
          }
          else
          {
            if ((WeShopLogisticView.getLastYear(this.parent.parent.logisticView) == localDate2.getYear()) && (WeShopLogisticView.getLastMonth(this.parent.parent.logisticView) == localDate2.getMonth()) && (WeShopLogisticView.getLastDay(this.parent.parent.logisticView) == localDate2.getDate()))
            {
              localLogisticItem.dateLabel = "";
            }
            else
            {
              WeShopLogisticView.setLastYear(this.parent.parent.logisticView, localDate2.getYear());
              WeShopLogisticView.setLastMonth(this.parent.parent.logisticView, localDate2.getMonth());
              WeShopLogisticView.setLastDay(this.parent.parent.logisticView, localDate2.getDate());
              localLogisticItem.dateLabel = localLogisticItem.time.substring(1 + localLogisticItem.time.indexOf("-"), localLogisticItem.time.indexOf(" "));
            }
          }
            // Each day's first entry, the newest included, shows today or yesterday in place of its date.
            if (!localLogisticItem.dateLabel.equals(""))
            {
              Date localDate1 = new Date();
              if ((localDate2.getYear() == localDate1.getYear()) && (localDate2.getMonth() == localDate1.getMonth()) && (localDate2.getDate() == localDate1.getDate()))
                localLogisticItem.dateLabel = WeShopLogisticView.getActivity(this.parent.parent.logisticView).getString(R.string.logistic_today);
              // If the entry's date plus one day matches the current date, the entry is marked as
              // yesterday.
              CalendarDate localCalendarDate = new CalendarDate(localDate2);
              localCalendarDate.addDays(1);
              if ((localCalendarDate.getYear() == localDate1.getYear()) && (localCalendarDate.getMonth() == localDate1.getMonth()) && (localCalendarDate.getDay() == localDate1.getDate()))
                localLogisticItem.dateLabel = WeShopLogisticView.getActivity(this.parent.parent.logisticView).getString(R.string.logistic_yesterday);
            }
        }
        catch (ParseException localParseException1)
        {
          // An entry whose time fails to parse keeps its previous dateLabel, and the loop goes on.
          localParseException1.printStackTrace();
        }
      }
      // setItems does not notify, so notifyDataSetChanged has to follow it.
      WeShopLogisticView.getAdapter(this.parent.parent.logisticView).setItems(this.result.data.items);
      WeShopLogisticView.getAdapter(this.parent.parent.logisticView).notifyDataSetChanged();
      try
      {
        if (this.result.data.items.size() <= 0)
          return;
        Date localDate3 = new Date();
        // Once the list is shown, the last-seen date is left at the current date.
        WeShopLogisticView.setLastYear(this.parent.parent.logisticView, localDate3.getYear());
        WeShopLogisticView.setLastMonth(this.parent.parent.logisticView, localDate3.getMonth());
        WeShopLogisticView.setLastDay(this.parent.parent.logisticView, localDate3.getDate());
        Date localDate4 = WeShopLogisticView.getDateFormat(this.parent.parent.logisticView).parse(((LogisticItem)this.result.data.items.get(-1 + this.result.data.items.size())).time);
        // Whole days (#) and remaining hours (*) since the last entry
        long l1 = (localDate3.getTime() - localDate4.getTime()) / 1000L / 24L / 60L / 60L;
        // Example: 50 hours between the last entry and now gives l1 = 2 days and l2 = 2 hours.
        // Partial hours are truncated.
        long l2 = (localDate3.getTime() - localDate4.getTime()) / 1000L / 60L / 60L - l1 * 24L;
        WeShopLogisticView.getSummaryView(this.parent.parent.logisticView).setText(WeShopLogisticView.getActivity(this.parent.parent.logisticView).getString(R.string.logistic_summary).replace("#", String.valueOf(l1)).replace("*", String.valueOf(l2)));
        return;
      }
      catch (ParseException localParseException2)
      {
        localParseException2.printStackTrace();
        return;
      }
    }
    WeShopLogisticView.getUiHandler(this.parent.parent.logisticView).post(new LogisticViewUpdater(this));
  }
}
