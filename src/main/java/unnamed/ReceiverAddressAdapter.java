/*
 * List adapter for the receiver address screen. On every call it reads the addresses from the
 * management view's current address result instead of keeping its own list, so the count and rows
 * follow whatever result the view holds. Each row shows a name, an address and a default tag, plus
 * two buttons: one returns the address to the caller and one opens its detail screen.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressAdapter extends BaseAdapter
{

    /**
     * Package-visible so that the row click listeners can use it to finish this screen or start
     * another.
     */
    BaseActivity activity;
    private LayoutInflater inflater;
    final WeShopReceiverAddressMgtView addressMgtView;

    public ReceiverAddressAdapter(WeShopReceiverAddressMgtView mgtView, BaseActivity baseActivity)
    {
        super();
        addressMgtView = mgtView;
        activity = baseActivity;
        inflater = LayoutInflater.from(baseActivity);
    }

    @Override
    public final int getCount()
    {
        return WeShopReceiverAddressMgtView.getAddressResult(addressMgtView).addresses.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return WeShopReceiverAddressMgtView.getAddressResult(addressMgtView).addresses.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent)
    {
        ReceiverInfo receiver;
        ReceiverAddressViewHolder holder;
        // Only a null view is inflated; any recycled view is assumed to carry the
        // ReceiverAddressViewHolder tag set here.
        if(view == null)
        {
            view = inflater.inflate(R.layout.receiver_address_item, null);
            // The holder's constructor stores nothing from the view passed in.
            holder = new ReceiverAddressViewHolder(addressMgtView);
            holder.selectButton = (TextView)view.findViewById(R.id.address_select);
            holder.openButton = (TextView)view.findViewById(R.id.address_open);
            holder.nameText = (TextView)view.findViewById(R.id.address_name);
            holder.addressText = (TextView)view.findViewById(R.id.address_text);
            holder.defaultTag = (TextView)view.findViewById(R.id.address_default);
            view.setTag(holder);
        } else
        {
            holder = (ReceiverAddressViewHolder)view.getTag();
        }
        // The entry is read by position from the view's current result, the same source getCount
        // uses.
        receiver = WeShopReceiverAddressMgtView.getAddressResult(addressMgtView).addresses.get(position);
        // The default tag is hidden explicitly for non-default rows; otherwise a
        // recycled row could keep it.
        if(receiver.isDefault)
        {
            holder.defaultTag.setVisibility(View.VISIBLE);
        } else
        {
            holder.defaultTag.setVisibility(View.GONE);
        }
        // Name and address are set on every bind, which overwrites whatever a recycled row showed.
        holder.nameText.setText(receiver.receiverName);
        holder.addressText.setText(receiver.address);
        // New listeners are set on every bind and capture this bind's position. The openButton
        // listener opens the detail screen.
        holder.selectButton.setOnClickListener(new ReceiverSelectClickListener(this, position));
        holder.openButton.setOnClickListener(new ReceiverDetailClickListener(this, position));
        return view;
    }
}
