/*
 * Stand-in for the Alipay client's check of a payment result's signature (billing is not rebuilt):
 * the result must carry the order string signed with the key that the shop's server gave.
 */
package unnamed;

public final class PayResultChecker
{
	private String result;

	public PayResultChecker(String result)
	{
		this.result = result;
	}

	/** 0 when the result is signed with the key, 1 when not */
	public int check(String signKey)
	{
		return result.contains("sign=\"" + signKey + "\"") ? 0 : 1;
	}
}
