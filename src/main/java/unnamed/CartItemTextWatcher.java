/*
 * Copies each edit of a shop's note box into the CartRemark at this line's groupIndex in the cart
 * view's remarks, so the note lives in the view's data and not only in the EditText.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 给卖家的留言: 记在这一行的店铺的留言中
 */
final class CartItemTextWatcher implements TextWatcher
{
	private OrderCartAdapter adapter;
	private CartLineItem line;

	CartItemTextWatcher(OrderCartAdapter adapter, CartLineItem line)
	{
		this.adapter = adapter;
		this.line = line;
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	/**
	 * Only the final text matters, which is why the other two callbacks are empty.
	 */
	public final void afterTextChanged(Editable s)
	{
		((CartRemark) adapter.cartView.remarks.get(line.groupIndex)).text = s.toString();
	}
}
