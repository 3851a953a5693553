package unnamed;

/**
 * 列表滚动: 首个可见行, 可见行数, 总行数 (由列表的滚动事件转来)
 */
public interface OnScrollCallback
{
	void onScroll(int first, int visible, int total);
}
