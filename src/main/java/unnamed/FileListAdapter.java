/*
 * Adapter over a list of path strings for the file browser; each row is a simple_list_item_1
 * TextView, and a recycled view is reused when it is one.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.ralrotra.client3316484.FileListActivity;
import cn.ralrotra.client3316484.R;

/**
 * 文件列表的行: 第一行回到上一级, 其他行是文件名, 目录名后加"/"
 */
public final class FileListAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList paths;

	/**
	 * The activity argument is not stored.
	 */
	public FileListAdapter(Context context, FileListActivity activity, ArrayList paths)
	{
		this.context = context;
		this.paths = paths;
	}

	public int getCount()
	{
		return paths.size();
	}

	public Object getItem(int position)
	{
		return paths.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		TextView row = convertView instanceof TextView ? (TextView) convertView
				: (TextView) View.inflate(context, android.R.layout.simple_list_item_1, null);
		File file = new File((String) paths.get(position));
		// Row 0 always shows the file_up label, whatever its path; other rows show the file name
		// with "/" added for a directory, e.g. /sdcard/DCIM shows as DCIM/.
		row.setText(position == 0 ? context.getString(R.string.file_up) : file.getName() + (file.isDirectory() ? "/" : ""));
		return row;
	}
}
