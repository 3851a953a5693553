/*
 * Wraps a Calendar set from the given Date; addDays lets Calendar roll over months and years. For
 * example, January 31 plus 1 day reads as month 1, day 1, and since getYear subtracts 1900, the
 * year 2000 reads as 100.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期的加减; 年, 月, 日与Date的getYear (减1900), getMonth (0起), getDate相同
 */
public final class CalendarDate
{
	private Calendar calendar = Calendar.getInstance();

	public CalendarDate(Date date)
	{
		calendar.setTime(date);
	}

	public void addDays(int days)
	{
		calendar.add(Calendar.DAY_OF_MONTH, days);
	}

	public int getYear()
	{
		return calendar.get(Calendar.YEAR) - 1900;
	}

	public int getMonth()
	{
		return calendar.get(Calendar.MONTH);
	}

	public int getDay()
	{
		return calendar.get(Calendar.DAY_OF_MONTH);
	}
}
