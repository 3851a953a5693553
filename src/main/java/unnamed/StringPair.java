/*
 * Holds two strings in public mutable fields.
 */
package unnamed;

import cn.ralrotra.client3316484.view.ActionView;

public final class StringPair
{
	public String first;
	public String second;
	
	public StringPair(ActionView view, String first, String second)
	{
		this.first = first;
		this.second = second;
	}
}
