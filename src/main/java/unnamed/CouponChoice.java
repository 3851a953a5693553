/*
 * Parses one coupon choice offered at checkout into typed amounts. Value keeps a raw value plus
 * display text.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 结算时可选的一张优惠券; 类型0为不使用优惠券
 */
public final class CouponChoice
{
	public int type;           // 0 不使用, 1 满减券, 3 无门槛券
	public int index;
	public int id;             // 用户的优惠券, 提交时发送
	public int stock;          // 0: 不可选 (未达门槛)
	public boolean selected;   // 已选用
	public Value primary;      // 门槛
	public Value secondary;    // 面额
	public Amount price;       // 选用后减去的金额
	public Value discount;
	public Value threshold;

	public CouponChoice(JSONObject json)
	{
		type = json.optInt("Type");
		index = json.optInt("Index");
		id = json.optInt("ID");
		stock = json.optInt("Stock");
		primary = new Value(json.optString("Primary"), "");
		secondary = new Value(json.optString("Secondary"), "");
		price = new Amount();
		price.amount = json.optString("Amount", "0");
		// discount reads the same Secondary key as secondary, but defaults to "0" instead of an
		// empty string when the key is missing.
		discount = new Value(json.optString("Secondary", "0"), "");
		threshold = new Value(json.optString("Threshold", "0"), "");
	}

	public static final class Amount
	{
		public String amount;
	}

	/**
	 * 金额或文字: 数值与显示的文字
	 */
	public static final class Value
	{
		public String value;
		public String text;

		public Value(String value, String text)
		{
			this.value = value;
			// An empty text falls back to the value, so new Value("8", "") formats as "8". text
			// must be non-null.
			this.text = text.equals("") ? value : text;
		}

		public Value(JSONObject json)
		{
			// A null JSON object gives an empty value and an empty text.
			this(json == null ? "" : json.optString("Value"), json == null ? "" : json.optString("Text"));
		}

		/**
		 * 显示的金额, 如"￥8.00"
		 */
		public String format()
		{
			return text;
		}
	}
}
