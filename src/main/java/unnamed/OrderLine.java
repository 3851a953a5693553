/*
 * Plain pair of user ids read from one order line.
 */
package unnamed;

/**
 * 订单的收款人与卖家
 */
public final class OrderLine
{
	public long payeeUid;
	public long userUid;
}
