/*
 * Renders a page as a plain list of item names and routes taps. render stores the page, fills a
 * ListView through an ArrayAdapter and replaces the content view's children with it; onItemClick
 * then looks up the tapped row in that stored page, so render must run first.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.ModulePageView;

/**
 * 本地显示的模块页: 功能项的列表, 点击打开
 */
public final class ModulePageRenderer implements AdapterView.OnItemClickListener
{
	private ModulePageView view;
	private PageResult page;

	public ModulePageRenderer(ModulePageView view)
	{
		this.view = view;
	}

	public void render(PageResult page, BaseActivity activity)
	{
		this.page = page;
		ArrayList<String> names = new ArrayList<String>();
		// Names follow item order, so a row position equals its index in page.items.
		for (int i = 0; i < page.items.size(); i++)
			names.add(page.items.get(i).name);
		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(this);
		// Earlier content is removed, so repeated renders replace the list instead of stacking new
		// ones.
		ModulePageView.getContentView(view).removeAllViews();
		ModulePageView.getContentView(view).addView(list);
	}

	public void onItemClick(AdapterView<?> parent, View row, int position, long id)
	{
		ActionRouter.openAction(ModulePageView.getActivity(view), page.items.get(position), null);
	}
}
