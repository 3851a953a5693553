/*
 * Prepares the logistics entries for display. Each entry gets a date label, kept only on the first
 * of each run of consecutive entries from the same day. The list is then bound to the view's
 * adapter, and a summary of the time since the last entry is written. The day last labelled is
 * held in the view's last year, month and day fields, and each entry is compared against it in
 * list order. On a failed status nothing is bound, and a LogisticViewUpdater is posted to show the
 * server's message.
 */
package unnamed;

import cn.ralrotra.client3316484.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticDateRefresher implements Runnable
{
  final LogisticLoadRunnable parent;
  final LogisticResult result;

  LogisticDateRefresher(LogisticLoadRunnable loader, LogisticResult logisticResult)
  {
    this.parent = loader;
    this.result = logisticResult;
  }

  @Override
  public final void run()
  {
    if (this.result.status.success)
    {
      // Only the first entry of each day keeps a date label; today and yesterday get their own text
      for (int i = 0; i < this.result.data.items.size(); i++)
      {
        try
        {
          LogisticItem item = this.result.data.items.get(i);
          // An entry whose time fails to parse skips the label logic and leaves the shared day
          // unchanged; the loop goes on with the next entry.
          Date entryDate = WeShopLogisticView.getDateFormat(this.parent.parent.logisticView).parse(item.time);
          if (i == 0)
          {
            WeShopLogisticView.setLastYear(this.parent.parent.logisticView, entryDate.getYear());
            WeShopLogisticView.setLastMonth(this.parent.parent.logisticView, entryDate.getMonth());
            WeShopLogisticView.setLastDay(this.parent.parent.logisticView, entryDate.getDate());
            // The label is the text between the first hyphen and the first space of the entry's
            // time.
            item.dateLabel = item.time.substring(1 + item.time.indexOf("-"), item.time.indexOf(" "));
          }
          else
          {
            if ((WeShopLogisticView.getLastYear(this.parent.parent.logisticView) == entryDate.getYear()) && (WeShopLogisticView.getLastMonth(this.parent.parent.logisticView) == entryDate.getMonth()) && (WeShopLogisticView.getLastDay(this.parent.parent.logisticView) == entryDate.getDate()))
            {
              // An empty label marks a later entry of the same day, and the adapter hides the date
              // row for it.
              item.dateLabel = "";
            }
            else
            {
              WeShopLogisticView.setLastYear(this.parent.parent.logisticView, entryDate.getYear());
              WeShopLogisticView.setLastMonth(this.parent.parent.logisticView, entryDate.getMonth());
              WeShopLogisticView.setLastDay(this.parent.parent.logisticView, entryDate.getDate());
              item.dateLabel = item.time.substring(1 + item.time.indexOf("-"), item.time.indexOf(" "));
            }
          }
            // Each day's first entry, the newest included, shows today or yesterday in place of its date.
            if (!item.dateLabel.equals(""))
            {
              Date today = new Date();
              if ((entryDate.getYear() == today.getYear()) && (entryDate.getMonth() == today.getMonth()) && (entryDate.getDate() == today.getDate()))
                item.dateLabel = WeShopLogisticView.getActivity(this.parent.parent.logisticView).getString(R.string.logistic_today);
              // Adding one day to the entry's date and matching the result against today finds
              // entries from the day before today.
              CalendarDate nextDay = new CalendarDate(entryDate);
              nextDay.addDays(1);
              if ((nextDay.getYear() == today.getYear()) && (nextDay.getMonth() == today.getMonth()) && (nextDay.getDay() == today.getDate()))
                item.dateLabel = WeShopLogisticView.getActivity(this.parent.parent.logisticView).getString(R.string.logistic_yesterday);
            }
        }
        catch (ParseException e)
        {
          e.printStackTrace();
        }
      }
      WeShopLogisticView.getAdapter(this.parent.parent.logisticView).setItems(this.result.data.items);
      WeShopLogisticView.getAdapter(this.parent.parent.logisticView).notifyDataSetChanged();
      try
      {
        // With no entries the summary text is left as it was.
        if (this.result.data.items.size() <= 0)
          return;
        Date now = new Date();
        // After the loop, the shared day is set to the current date rather than to the last
        // entry's day.
        WeShopLogisticView.setLastYear(this.parent.parent.logisticView, now.getYear());
        WeShopLogisticView.setLastMonth(this.parent.parent.logisticView, now.getMonth());
        WeShopLogisticView.setLastDay(this.parent.parent.logisticView, now.getDate());
        // The summary is measured from the last entry in the list.
        Date lastDate = WeShopLogisticView.getDateFormat(this.parent.parent.logisticView).parse(this.result.data.items.get(-1 + this.result.data.items.size()).time);
        // Whole days (#) and remaining hours (*) since the last entry
        long days = (now.getTime() - lastDate.getTime()) / 1000L / 24L / 60L / 60L;
        // Example: 50 hours between the last entry and now gives days = 2 days and hours = 2 hours.
        // Partial hours are truncated.
        long hours = (now.getTime() - lastDate.getTime()) / 1000L / 60L / 60L - days * 24L;
        WeShopLogisticView.getSummaryView(this.parent.parent.logisticView).setText(WeShopLogisticView.getActivity(this.parent.parent.logisticView).getString(R.string.logistic_summary).replace("#", String.valueOf(days)).replace("*", String.valueOf(hours)));
        return;
      }
      catch (ParseException e)
      {
        e.printStackTrace();
        return;
      }
    }
    // Reached only on a failed status, since every path of the success branch returns above.
    WeShopLogisticView.getUiHandler(this.parent.parent.logisticView).post(new LogisticViewUpdater(this));
  }
}
