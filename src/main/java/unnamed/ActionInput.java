/*
 * Pairs a form entry with the view that edits it, and keeps its own copy of the entry's options,
 * which must be non-null, to track the dropdown's current choice.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * 表单中一个输入项的视图, 下拉列表的当前选项
 */
public final class ActionInput
{
	public ActionEntry entry;
	public View inputView;
	public ArrayList<CatalogOption> options;

	public ActionInput(ActionEntry entry, View inputView)
	{
		this.entry = entry;
		this.inputView = inputView;
		this.options = new ArrayList<CatalogOption>(entry.options);
	}
}
