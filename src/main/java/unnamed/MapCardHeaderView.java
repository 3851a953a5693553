/*
 * Header view for the map card screen. It inflates map_header and passes its picture, label,
 * subtitle, telephone, address and telephone-detail views to MapCardActivity's static setters,
 * then calls loadCard.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.MapCardActivity;
import cn.ralrotra.client3316484.R.id;
import cn.ralrotra.client3316484.R.layout;

public final class MapCardHeaderView extends LinearLayout {

    public MapCardHeaderView(MapCardActivity activity, Context context) {
        super(context);
        inflate(context, layout.map_header, this);
        MapCardActivity.setPicView(activity, (ImageView) findViewById(id.defpic));
        MapCardActivity.setLabelView(activity, (TextView) findViewById(id.lable));
        MapCardActivity.setSubtitleView(activity, (TextView) findViewById(id.subtitle));
        MapCardActivity.setTelView(activity, (TextView) findViewById(id.tel));
        MapCardActivity.setAddressView(activity, (TextView) findViewById(id.address));
        MapCardActivity.setTelDetailLayout(activity, (RelativeLayout) findViewById(id.teldetail));
        // loadCard is called only after all six views are registered with the activity.
        MapCardActivity.loadCard(activity);
    }
}
