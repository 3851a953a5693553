package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopReceiverAddressMgtView;

/**
 * Lists the addresses held by the view's address result. It is read on every call, so the adapter
 * keeps no copy of its own.
 */
public final class ReceiverAddressAdapter extends BaseAdapter
{

    BaseActivity activity;
    private LayoutInflater inflater;
    final WeShopReceiverAddressMgtView addressMgtView;

    public ReceiverAddressAdapter(WeShopReceiverAddressMgtView weshopreceiveraddressmgtview, BaseActivity baseactivity)
    {
        super();
        addressMgtView = weshopreceiveraddressmgtview;
        activity = baseactivity;
        inflater = LayoutInflater.from(baseactivity);
    }

    @Override
    public final int getCount()
    {
        // The address result must be set before the list asks for its size, which is read live
        // from it.
        return WeShopReceiverAddressMgtView.getAddressResult(addressMgtView).addresses.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return WeShopReceiverAddressMgtView.getAddressResult(addressMgtView).addresses.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ReceiverInfo receiverinfo;
        ReceiverAddressViewHolder receiveraddressviewholder;
        if(view == null)
        {
            view = inflater.inflate(R.layout.receiver_address_item, null);
            receiveraddressviewholder = new ReceiverAddressViewHolder(addressMgtView);
            receiveraddressviewholder.selectButton = (TextView)view.findViewById(R.id.address_select);
            receiveraddressviewholder.deleteButton = (TextView)view.findViewById(R.id.address_open);
            receiveraddressviewholder.nameText = (TextView)view.findViewById(R.id.address_name);
            receiveraddressviewholder.addressText = (TextView)view.findViewById(R.id.address_text);
            receiveraddressviewholder.defaultTag = (TextView)view.findViewById(R.id.address_default);
            view.setTag(receiveraddressviewholder);
        } else
        {
            receiveraddressviewholder = (ReceiverAddressViewHolder)view.getTag();
        }
        // Every row is bound in full each time, because a recycled view still shows the previous
        // row's values.
        receiverinfo = (ReceiverInfo)WeShopReceiverAddressMgtView.getAddressResult(addressMgtView).addresses.get(i);
        // The default tag is hidden explicitly (8 is GONE) for non-default rows; otherwise a
        // recycled row could keep it.
        if(receiverinfo.isDefault)
        {
            receiveraddressviewholder.defaultTag.setVisibility(View.VISIBLE);
        } else
        {
            receiveraddressviewholder.defaultTag.setVisibility(View.GONE);
        }
        receiveraddressviewholder.nameText.setText(receiverinfo.receiverName);
        receiveraddressviewholder.addressText.setText(receiverinfo.address);
        // New listeners are set on every bind and capture this bind's position. The deleteButton
        // listener opens the edit screen.
        receiveraddressviewholder.selectButton.setOnClickListener(new ReceiverSelectClickListener(this, i));
        receiveraddressviewholder.deleteButton.setOnClickListener(new ReceiverDetailClickListener(this, i));
        return view;
    }
}
