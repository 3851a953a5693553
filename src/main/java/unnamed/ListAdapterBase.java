/*
 * An abstract BaseAdapter whose getView hands every row to createItemView. The constructor stores
 * none of its arguments, so subclasses keep the activity, data and items themselves.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import cn.ralrotra.client3316484.BaseActivity;

/**
 * 列表的适配器: 每一行由createItemView生成
 */
public abstract class ListAdapterBase extends BaseAdapter
{
	public ListAdapterBase(BaseActivity activity, AdapterData data, List items)
	{
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return createItemView(position, convertView, parent);
	}

	/**
	 * Receives the recycled convertView unchanged and returns the view for that row.
	 */
	protected abstract View createItemView(int position, View convertView, ViewGroup parent);
}
