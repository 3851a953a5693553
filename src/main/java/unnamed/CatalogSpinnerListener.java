package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.ActionView;

import org.json.JSONObject;

import java.util.ArrayList;

public final class CatalogSpinnerListener implements AdapterView.OnItemSelectedListener { // Listener for the spinner selection change.
	private ActionInput targetInput,sourceInput;
	final ActionView view;
	
	public CatalogSpinnerListener(ActionView view, ActionInput target, ActionInput source) {
		this.view = view;
		targetInput = target;
		sourceInput = source;
	}
	
    @Override
    public final void onItemSelected(AdapterView parent, View v, int position, long id)
    {
    	// The request runs on a thread of its own: the UI thread may not use the network.
    	new Thread(() -> load(position)).start();
    }

    private void load(int position)
    {
    	// Requests catalog options for the source input's choice and refills the target input's
    	// spinner with them.
    	try {
    		BaseActivity activity = ActionView.getActivity(view);
    		int zid = ActionView.getActionItem(view).zoneId;
			int actionID = ActionView.getActionItem(view).actionId;
			String catalogID = targetInput.entry.catalogId;
			// The position indexes sourceInput.options, so that list must match the spinner's
			// rows.
			String catalogValue = sourceInput.options.get(position).value;
			String sourceID = ActionView.getActionItem(view).sourceId;
			String param = ActionView.getActionItem(view).actionParam;
			ActionItem action = ActionView.getActionItem(view);
			String url = UrlConfig.getServerUrl(activity,action.serverId)
					+ "/action/Catalog." + UrlConfig.pageExtension + "?ActionID=" + actionID + "&ZID="
					+ zid + "&CataLogID=" + catalogID
					+ UrlConfig.getCommonParams(activity);
	
			// Optional parts are added only when not null; param is appended raw, with no
			// separator added.
			if (sourceID != null)
				url += "&SourceID=" + sourceID;
			if (catalogValue != null)
				url += "&CataValue=" + catalogValue;
			if (param != null)
				url += param;
	
			// The fourth argument is true only for a cache time of 0 or more.
			JSONObject result = HttpClient.request(activity, url, action.cacheTime, action.cacheTime >= 0, false);
	    		
			QueryResponse response = new QueryResponse(result);
	    		
			if (!response.status.success) {
				// Failure messages are posted to the view's handler rather than shown here.
				view.handler.post(new ShowToastRunnable(this, response.status.message));
			} else {
				// The spinner is refilled on the UI thread.
				view.handler.post(() -> {
				// A target input that is not a spinner is left unchanged.
				if (targetInput.inputView instanceof Spinner) {
					Spinner spinner = (Spinner) targetInput.inputView;
					
					int count = response.options.size();
					ArrayList<CatalogOption> options = targetInput.options;
					// The option list is cleared and refilled in place so its indexes match the
					// new adapter's rows.
					options.clear();
					ArrayList<String> texts = new ArrayList<String>();
					for (int i = 0; i < count; ++i) {
						CatalogOption option = response.options.get(i);
						options.add(option);
						texts.add(option.text);
					}
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(ActionView.getActivity(view), R.layout.spinner_dropdown_layout, texts.toArray(new String[0]));
					adapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
					spinner.setAdapter(adapter);
				}
				});
			}
		} catch (Exception e) {
			// Any failure, including network or parse errors, shows the exception message as a
			// toast.
			view.handler.post(new ShowErrorToastRunnable(this, e));
		}
    }
 
    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
