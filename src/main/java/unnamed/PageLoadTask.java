/*
 * Loads a module page in the background and then shows it. The constructor stores its arguments
 * and shows a loading dialog at once. doInBackground requests the page using the action's url and
 * its param joined with the path suffix. On the UI thread, onPostExecute then opens BaseActivity
 * with the page and action as extras, or, for a negative mode, adds a ModulePageView to the given
 * container. Failures show a message through ActionRouter, and then the dialog is dismissed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.component.LayoutRelative;
import cn.ralrotra.client3316484.view.ModulePageView;

public final class PageLoadTask extends AsyncTask
{       	
	private String pathSuffix;
	
	private Context context;
	private ActionItem action;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	
	/**
	 * Written by loadPage on the worker thread and read in onPostExecute; it stays null when the
	 * request throws.
	 */
	private PageResult page;
	private LoadingDialog dialog;
	private Intent intent;
    
    @Override
    protected final Object doInBackground(Object... params)
    {
    	return loadPage();
    }
    
    @Override
    protected final void onPostExecute(Object result)
    {
    	// A null page means the request threw; a non-null page whose success is false shows the
    	// message from its result.
    	if (this.page != null)
    	{
    		if (this.page.result.success == true)
    		{
        		// Mode 0 starts the activity, mode 1 starts it for a result with request code
        		// 60234, and a negative mode embeds the page in the container.
        		if (this.mode >= 0)
        		{
        			// putExtra accepts the page, the action and the inner item only as
        			// Serializable or Parcelable values.
        			this.intent = new Intent(this.context, BaseActivity.class);
           		
        			this.intent.putExtra("ModulePage", this.page);
    				this.intent.putExtra("ActionItem", this.action);
    				this.intent.putExtra("ZID", this.action.zoneId);
    				this.intent.putExtra("ActionID", this.action.actionId);
    				this.intent.putExtra("SourceID", this.action.sourceId);
    				this.intent.putExtra("ActionParam", this.action.actionParam);
    				this.intent.putExtra("InnerItem", this.innerItem);
    				
        			// Without keepInHistory, the launched page is left out of the back history.
        			if (this.action.keepInHistory == false)
        				this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);//不保留在返回历史中
           		        		
        			if (this.mode == 0)
        				this.context.startActivity(this.intent);
        			else if (this.mode == 1)
        			{
        				((Activity)this.context).startActivityForResult(this.intent, 60234);
        			}
        		}
        		else
        		{
        			// Negative mode: the page is bound into a new ModulePageView and added to the
        			// given container with the given layout params. Here the context must be a
        			// BaseActivity.
        			ModulePageView moduleView = new ModulePageView(this.context);

        			moduleView.setLayoutParams(this.layoutParams);

        			moduleView.bind(
        					(BaseActivity)this.context, 
        					this.action, this.page);
        					   
        			this.container.addView(moduleView);	
        		}
        	}
        	else
        		ActionRouter.showMessage((Activity)this.context, 
        				this.page.result.message, this.page.result);
    	}
    	else
        	ActionRouter.showMessage((Activity)this.context, 
        			this.context.getString(R.string.page_load_failed), null); 	

    	// Reached after each outcome branch, failures included, so the dialog opened in the
    	// constructor is closed.
    	this.dialog.dismiss();
    	
    	super.onPostExecute(result);
    }
    
    /**
     * Must be built on the UI thread, because the constructor shows the dialog right away;
     * onPostExecute dismisses it.
     */
    public PageLoadTask(Context context, ActionItem action, String pathSuffix, int mode,
    		InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
    {
    	super();
    	
    	this.context = context;
        this.action = action;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.pathSuffix = pathSuffix;
        
        this.dialog = LoadingDialog.create(this.context);
            		
        this.dialog.show();
    }
    
    private PageResult loadPage()
    {
    	try
    	{
    		// The param and the suffix are joined by plain string concatenation, so a null
    		// actionParam becomes the text "null".
    		this.page = ApiClient.requestPage(this.context, this.action.url, this.action.actionParam + this.pathSuffix);
    	}
        catch(Exception ex)
        {
        	// The exception is only printed: page stays null and onPostExecute reports the load
        	// failure.
        	ex.printStackTrace();
        }
		
		return this.page;
    }
}
