/*
 * Builds one shop's group of cart items from JSON. Missing fields give 0 or empty text, and a
 * missing Items array leaves the list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 购物车中一个店铺的商品
 */
public final class CartGroup
{
	public long id;
	public String name;
	public String note;
	public ArrayList<CartItem> items = new ArrayList<CartItem>();

	CartGroup(JSONObject json)
	{
		id = json.optLong("ID");
		name = json.optString("Name");
		note = json.optString("Note");
		JSONArray array = json.optJSONArray("Items");
		// Each CartItem takes this group's id and name, but not its note.
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new CartItem(this, array.optJSONObject(i)));
	}
}
