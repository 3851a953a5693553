/*
 * Wraps a number and formats it with a yuan sign and two decimals.
 */
package unnamed;

/**
 * 价格
 */
public final class Price implements java.io.Serializable
{
	private double value;

	public Price(double value)
	{
		this.value = value;
	}

	/**
	 * 显示的文字, 如"￥29.90"
	 */
	public String getText()
	{
		return String.format("￥%.2f", value);
	}
}
