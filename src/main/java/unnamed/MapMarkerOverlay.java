/*
 * Puts a marker on the map for each topic that has both coordinates and reacts to taps on them.
 * Topics without coordinates get no overlay item, so overlay item indexes skip them and topic()
 * maps an index back to its topic. A first tap on a marker moves the popup to it and shows the
 * topic's title; a tap on the already selected marker opens the topic's action and clears the
 * selection. A tap anywhere on the map hides the popup.
 */
package unnamed;

import android.view.View;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import cn.ralrotra.client3316484.MapCardActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class MapMarkerOverlay extends ItemizedOverlay {
    private TextView label;
    private ArrayList items;
    /**
     * One slot per topic; a slot stays null when the topic lacks a latitude or longitude.
     */
    private GeoPoint[] points;
    private CListMapView view;

    public MapMarkerOverlay(CListMapView view, Drawable drawable, ArrayList items, MapView mapView) {
        super(drawable, mapView);
        this.view = view;
        this.items = items;
        this.points = new GeoPoint[this.items.size()];
        for (int i = 0; i < this.points.length; i++) {
            if (!((TopicItem) this.items.get(i)).detail.mapInfo.latitude.equals("") && !((TopicItem) this.items.get(i)).detail.mapInfo.longitude.equals("")) {
                // Degrees are stored as integer microdegrees: "31.2" becomes 31200000. The item
                // goes into the view's shared overlay item list, which MapSetupTask then adds to
                // this overlay.
                this.points[i] = new GeoPoint((int) (Double.parseDouble(((TopicItem) this.items.get(i)).detail.mapInfo.latitude) * 1000000.0d), (int) (Double.parseDouble(((TopicItem) this.items.get(i)).detail.mapInfo.longitude) * 1000000.0d));
                CListMapView.getOverlayItems(this.view).add(new OverlayItem(this.points[i], "", ""));
            }
        }
    }

    @Override
    protected final boolean onTap(int i) {
        // Matching the stored selection means this marker was tapped before; any other index only
        // selects it.
        if (CListMapView.getSelectedIndex(this.view) == i) {
            TopicItem topicItem = topic(CListMapView.getSelectedIndex(this.view));
            // A topic with no actions leaves the selection and popup as they are.
            if (topicItem.actions != null && topicItem.actions.size() > 0) {
                ActionItem actionItem = topicItem.actions.get(0);
                // The first action marked selected is used, and without one the first action.
                int actionIndex = 0;
                while (true) {
                    if (actionIndex >= topicItem.actions.size()) {
                        break;
                    } else if (topicItem.actions.get(actionIndex).selected) {
                        actionItem = topicItem.actions.get(actionIndex);
                        break;
                    } else {
                        actionIndex++;
                    }
                }
                if (actionItem != null) {
                    CListMapView.setSelectedIndex(this.view, -1);
                    // Action type 16 opens the map card for the topic's map info; every other type
                    // goes through ActionRouter.
                    if (actionItem.actionType == 16) {
                        Intent intent = new Intent(CListMapView.getActivity(this.view), MapCardActivity.class);
                        intent.putExtra("isExtends", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mapitem", topicItem.detail.mapInfo);
                        intent.putExtras(bundle);
                        CListMapView.getActivity(this.view).startActivity(intent);
                    } else {
                        ActionRouter.openAction(CListMapView.getActivity(this.view), actionItem, null);
                    }
                }
                return true;
            }
        } else {
            GeoPoint point = CListMapView.getOverlayItems(this.view).get(i).getPoint();
            // The popup is anchored to the tapped marker's point.
            CListMapView.getMapView().updateViewLayout(CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point, 1));
            CListMapView.getPopupView().setVisibility(View.VISIBLE);
            this.label = (TextView) CListMapView.getPopupView().findViewById(R.id.address);
            this.label.setText(topic(i).detail.mapInfo.title);
            CListMapView.setSelectedIndex(this.view, i);
        }
        return true;
    }

    @Override
    public final boolean onTap(GeoPoint geoPoint, MapView mapView) {
        // Any tap on the map hides the popup before the default handling runs.
        CListMapView.getPopupView().setVisibility(View.GONE);
        return super.onTap(geoPoint, mapView);
    }

    /**
     * The topic of the i-th overlay item; topics without a point have no item.
     */
    private TopicItem topic(int i) {
        // Counts i down over the non-null slots only: with slots [p, null, p] and i 1, slot 0
        // lowers i to 0, slot 1 is skipped and slot 2 is returned. i must be below the number of
        // overlay items.
        for (int t = 0; ; t++) {
            if (this.points[t] != null && i-- == 0) {
                return (TopicItem) this.items.get(t);
            }
        }
    }
}
