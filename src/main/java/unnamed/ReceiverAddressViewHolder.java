/*
 * Holds the five text views of one address row; they are looked up once when the row is inflated
 * and reused on each later bind.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressViewHolder
{

    TextView selectButton;
    TextView openButton;
    TextView nameText;
    TextView addressText;
    TextView defaultTag;

    ReceiverAddressViewHolder(WeShopReceiverAddressMgtView view)
    {
    }
}
