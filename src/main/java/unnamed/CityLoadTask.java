/*
 * Background job, started by CityClickListener, that fetches the children of the clicked city and
 * then either opens a deeper city screen or shows a tip dialog. When the fetch succeeds with
 * children, it builds the next screen's list as the path so far followed by the fetched cities,
 * passes the level plus one and a copy of the path, and starts that screen. A failed status, no
 * children or an exception each post a dialog to the UI thread, and the dialog's close button is
 * handled by a listener that holds this task.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CityLoadTask
    implements Runnable
{

    CityLoadTask(CityClickListener listener)
    {
        clickListener = listener;
    }

    private CityClickListener clickListener;

    @Override
    public final void run()
    {
        try
        {
            // Runs on a worker thread and loads the children of the clicked city by its code; its
            // dialogs are shown on the UI thread.
            String code = ((CityItem)clickListener.adapter.cities.get(clickListener.position)).code;
            CityListResult result = ApiClient.loadCities(WeShopSelectCityView.getActivity(clickListener.adapter.cityView), code);
            if(!result.status.success)
            {
                WeShopSelectCityView.getActivity(clickListener.adapter.cityView).runOnUiThread((new AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.cityView))).setIcon(R.drawable.dialog_icon).setTitle(R.string.str_tip).setMessage(result.status.message).setNeutralButton(R.string.lblClose, new CityErrorDialogListener(this))::show);
            } else
            if(result.hasChildren)
            {
                // The clicked city is pushed onto the shared path only while the extras are built,
                // and is popped again below so that this screen's own path stays unchanged.
                WeShopSelectCityView.getPreCities(clickListener.adapter.cityView).add(clickListener.adapter.cities.get(clickListener.position));
                Intent intent = new Intent(WeShopSelectCityView.getActivity(clickListener.adapter.cityView), BaseActivity.class);
                Bundle bundle = new Bundle();
                // Prepending puts the path rows first. For example, with A already in the path and
                // B clicked, fetched [C, D] becomes [A, B, C, D] on the next screen.
                result.cities.addAll(0, WeShopSelectCityView.getPreCities(clickListener.adapter.cityView));
                bundle.putSerializable("cityListInfo", result);
                bundle.putInt("level", WeShopSelectCityView.getLevel(clickListener.adapter.cityView) + 1);
                // A clone is stored so that the removal just after cannot change the list the
                // bundle holds.
                bundle.putParcelableArrayList("preCity", (ArrayList)WeShopSelectCityView.getPreCities(clickListener.adapter.cityView).clone());
                WeShopSelectCityView.getPreCities(clickListener.adapter.cityView).remove(WeShopSelectCityView.getPreCities(clickListener.adapter.cityView).size() - 1);
                intent.putExtras(bundle);
                ActionItem actionItem = new ActionItem();
                actionItem.actionType = 200005;
                intent.putExtra("ActionItem", actionItem);
                // Request code 60234 is the one CitySelectResultListener checks when the deeper
                // screen returns.
                WeShopSelectCityView.getActivity(clickListener.adapter.cityView).startActivityForResult(intent, 60234);
            } else
            {
                // For a city without children, the tip's close button goes to
                // CityFallbackDialogListener instead of the error listener.
                WeShopSelectCityView.getActivity(clickListener.adapter.cityView).runOnUiThread((new AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.cityView))).setIcon(R.drawable.dialog_icon).setTitle(R.string.str_tip).setMessage(R.string.city_no_child).setNeutralButton(R.string.lblClose, new CityFallbackDialogListener(this))::show);
            }
            WeShopSelectCityView.getProgressDialog(clickListener.adapter.cityView).dismiss();
        }
        catch(Exception exception)
        {
            // Dismissed here too, so a thrown exception does not leave the dialog open; the failure is
            // told as a failed status is.
            WeShopSelectCityView.getProgressDialog(clickListener.adapter.cityView).dismiss();
            WeShopSelectCityView.getActivity(clickListener.adapter.cityView).runOnUiThread((new AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.cityView))).setIcon(R.drawable.dialog_icon).setTitle(R.string.str_tip).setMessage(exception.getMessage()).setNeutralButton(R.string.lblClose, new CityErrorDialogListener(this))::show);
            exception.printStackTrace();
        }
    }
}
