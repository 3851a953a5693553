package cn.ralrotra.client3316484.component;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.LoadMoreFooterView;
import unnamed.XListViewLoadMoreListener;

/**
 * 可载入更多的列表: 页脚提示点击载入下一页, 载入时显示进度; isLastPage为true时提示已是最后一页
 */
public class XListView extends ListView
{
	public boolean isLastPage;
	private LoadMoreFooterView footerView;
	private Runnable loadMoreListener;     // 点击页脚时载入下一页
	// 列表的内容变化后 (载入了一页): 页脚回到提示
	private DataSetObserver observer = new DataSetObserver() {
		public void onChanged()
		{
			footerView.setState(isLastPage ? 3 : 1);
		}
	};

	public XListView(Context context)
	{
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		footerView = new LoadMoreFooterView(this, context);
		footerView.setState(0);
		footerView.setOnClickListener(new XListViewLoadMoreListener(this));
		addFooterView(footerView);
	}

	public void setLoadMoreListener(Runnable listener)
	{
		loadMoreListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		super.setAdapter(adapter);
		// null清空列表
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
			observer.onChanged();
		}
	}

	/**
	 * 载入下一页, 页脚显示进度
	 */
	public void startLoadMore()
	{
		if (isLastPage)
			return;
		footerView.setState(2);
		loadMoreListener.run();
	}
}
