package unnamed;

/**
 * 结算页的一行: 店铺 (remark为店铺名, 可填写给卖家的留言), 或一件商品
 */
public final class CartLineItem
{
	public String remark;      // 店铺名; 商品行为null
	public double price;       // 店铺的商品金额
	public String itemName;
	public int quantity;
	public String subtotal;
	public Price label;        // 单价
	public boolean hasSpec;    // 店铺的最后一件商品: 下面显示配送与优惠券
	public int groupIndex;
	public int noteFlag;       // 不为0时显示noteText (规格)
	public String noteText;
	public int discountFlag;   // 不为0时显示discountText
	public String discountText;
}
