package unnamed;

/**
 * 列表适配器的共用数据, 由列表页交给ListAdapterBase
 */
public final class AdapterData
{
	int scrollState;    // 列表的滚动状态, 由ListScrollForwarder记下

	public int getScrollState()
	{
		return scrollState;
	}
}
