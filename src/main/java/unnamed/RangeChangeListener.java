package unnamed;

/**
 * 数量选择 (MyRange) 的数值改变时
 */
public interface RangeChangeListener
{
	void onValueChanged(int value);
}
