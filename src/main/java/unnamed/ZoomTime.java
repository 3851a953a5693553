/*
 * Keeps the raw time text and reformats it on each format call, building two SimpleDateFormat
 * objects per call.
 */
package unnamed;

import java.text.SimpleDateFormat;

/**
 * 图片的时间 ("yyyy-MM-dd HH:mm:ss"), 显示为"yyyy-MM-dd HH:mm"; 不能解析时原样显示
 */
public final class ZoomTime
{
	private String value;

	public ZoomTime(String value)
	{
		this.value = value;
	}

	public String format()
	{
		try {
			// An empty string fails to parse and is returned as it is.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value));
		} catch (java.text.ParseException e) {
			return value;
		}
	}
}
