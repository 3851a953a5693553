/*
 * Passes every argument straight to SimpleAdapter, which maps each row map's from keys onto the to
 * view ids.
 */
package unnamed;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 由Map的列表生成各行的适配器
 */
public final class SimpleMapAdapter extends SimpleAdapter
{
	public SimpleMapAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to)
	{
		super(context, data, resource, from, to);
	}
}
