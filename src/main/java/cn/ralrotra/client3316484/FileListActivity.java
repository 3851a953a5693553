/*
 * Lists a directory. loadDirectory puts the directory path first and then each file path into
 * pathList, shows the directory in the title, and hands the list to a FileListAdapter on listView.
 */
package cn.ralrotra.client3316484;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileListAdapter;
import unnamed.FileListView;

public class FileListActivity extends BaseActivity
{
    public ListView listView;
    private ArrayList pathList;

    /**
     * Returns null until the first loadDirectory call.
     */
    public static ArrayList getPathList(FileListActivity fileListActivity)
	{
		return fileListActivity.pathList;
	}

    public FileListActivity()
    {
        this.pathList = null;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	contentLayout.removeAllViews();
		contentLayout.addView(new FileListView(FileListActivity.this, FileListActivity.this));
    }

	/**
	 * For example, "/sdcard" holding a and b gives ["/sdcard", "/sdcard/a", "/sdcard/b"]. listView
	 * must be set beforehand. A null files array or a missing list view throws, and the exception
	 * message is shown as a toast instead.
	 */
	public static void loadDirectory(FileListActivity fileListActivity, String directoryPath, File[] files) {
		try {
			fileListActivity.titleText.setText(directoryPath);
			fileListActivity.pathList = new ArrayList();
			fileListActivity.pathList.add(directoryPath);
			int fileCount = files.length;
			for (int n = 0; n < fileCount; n++)
				fileListActivity.pathList.add(files[n].getPath());
			fileListActivity.listView.setAdapter(new FileListAdapter(fileListActivity, fileListActivity, fileListActivity.pathList));
		}catch (Exception e){
			Toast.makeText(fileListActivity, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

}
