/*
 * Builds a full-screen list inside the given FileListActivity and browses the file system starting
 * from the external storage directory. open lists a directory and hands its sorted files to
 * FileListActivity.loadDirectory. onItemClick reads paths back through getPathList and treats
 * position 0 as going to the parent of the path stored there. Picking a file ends the activity
 * with RESULT_OK and its path under FilePath.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.Arrays;

import cn.ralrotra.client3316484.FileListActivity;

/**
 * 文件列表: 从存储卡的根目录开始浏览, 选中的文件路径作为结果"FilePath"返回
 */
public class FileListView extends FrameLayout implements AdapterView.OnItemClickListener
{
	private FileListActivity activity;

	public FileListView(Context context, FileListActivity activity)
	{
		super(context);
		this.activity = activity;
		setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.listView = new ListView(context);
		activity.listView.setOnItemClickListener(this);
		addView(activity.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		open(Environment.getExternalStorageDirectory());
	}

	/**
	 * 列出目录中的文件, 按名称排列
	 */
	private void open(File directory)
	{
		File[] files = directory.listFiles();
		// listFiles returns null for an unreadable directory or a non-directory; that null array
		// is still passed to loadDirectory.
		if (files != null)
			Arrays.sort(files);
		FileListActivity.loadDirectory(activity, directory.getPath(), files);
	}

	/**
	 * 第一行是目录本身: 回到上一级; 目录: 列出它的文件; 文件: 返回它的路径
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		File file = new File((String) FileListActivity.getPathList(activity).get(position));
		if (position == 0) {
			// At the root getParentFile is null, so clicking the first row does nothing.
			if (file.getParentFile() != null)
				open(file.getParentFile());
		} else if (file.isDirectory()) {
			open(file);
		} else {
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("FilePath", file.getPath()));
			activity.finish();
		}
	}
}
