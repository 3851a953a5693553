/*
 * Applies a loaded page to the full list view on the UI thread. It hides the loading footer and,
 * on a refresh, clears the stored topics and photos. It appends the page's topics, or else its
 * photos, to the stored lists. On page 1 it installs a new TopicListAdapter or PhotoListAdapter;
 * on later pages it updates the adapter already on the list. Finally it signals the data change
 * and clears the loading flag so the scroll listener may start the next load.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.CListFullView;

public final class FullViewUpdateTask implements Runnable
{
	private CListFullView fullView;
	
	public FullViewUpdateTask(CListFullView view)
	{    			
		this.fullView = view;
	}
	
	@Override
	public final void run()
	{
		CListFullView.getLoadingView(this.fullView).setVisibility(View.GONE);
			
		if (CListFullView.isRefresh(this.fullView))
		{
			// The end the list was at while the refresh loaded is forgotten, so it asks the next page.
			CListFullView.setLastPosition(this.fullView, -1);
			CListFullView.getTopics(this.fullView).clear();
			CListFullView.getPhotos(this.fullView).clear();
		}
		else
		{
			//check if already have loaded section item
			if (CListFullView.getTopics(this.fullView).size() > 0)
				if (CListFullView.getTopics(this.fullView).get(CListFullView.getTopics(this.fullView).size() - 1) instanceof SectionTopicItem)
					if (CListFullView.getTotalPages(this.fullView) == 1)
						{
							// When the stored topics end with a section item and there is only one
							// page, the current adapter is pointed at the stored list again and
							// redrawn before any new rows are appended.
							TopicListAdapter adapter  = (TopicListAdapter)CListFullView.getListView(this.fullView).getAdapter();
							
							adapter.items = CListFullView.getTopics(this.fullView);
							
							adapter.notifyDataSetChanged();
						}
			
			//check if already have loaded section item
			if (CListFullView.getPhotos(this.fullView).size() > 0)
				if (CListFullView.getPhotos(this.fullView).get(CListFullView.getPhotos(this.fullView).size() - 1) instanceof SectionPhotoItem)
					if (CListFullView.getTotalPages(this.fullView) == 1)
					{
						// Same step for the photo list, using PhotoListAdapter.
						PhotoListAdapter adapter  = (PhotoListAdapter)CListFullView.getListView(this.fullView).getAdapter();
						
						adapter.items = CListFullView.getPhotos(this.fullView);
						
						adapter.notifyDataSetChanged();
					}
		}
		
		// Topics take precedence: photos are appended only when the page has no topics, and a page
		// with neither leaves both lists unchanged.
		if (CListFullView.getPageResult(this.fullView).topics.size() > 0)
		{
			for (TopicItem item : CListFullView.getPageResult(this.fullView).topics)
				CListFullView.getTopics(this.fullView).add(item);
			
			// Page 1 gets a new adapter over the stored list; later pages reuse the adapter
			// already set and hand it the grown list.
			if (CListFullView.getPage(this.fullView) > 1)
			{
				// A failure in the cast or the update is caught and ignored, and the appended rows
				// stay in the stored list.
				try
			    {
					TopicListAdapter adapter  = (TopicListAdapter)CListFullView.getListView(this.fullView).getAdapter();
						
					adapter.items = CListFullView.getTopics(this.fullView);
						
					adapter.notifyDataSetChanged();	
			    }
			    catch(Exception ex)
			    {
			    	
			    }
			}
			else
				CListFullView.getListView(this.fullView).setAdapter(new TopicListAdapter(this.fullView, 
						CListFullView.getContext(this.fullView), CListFullView.getDefaultImage(this.fullView), 
						CListFullView.getTopics(this.fullView)));				    	
		}
		else if (CListFullView.getPageResult(this.fullView).photos.size() > 0)
		{
			for (PhotoItem item : CListFullView.getPageResult(this.fullView).photos)
				CListFullView.getPhotos(this.fullView).add(item);
	    	
			if (CListFullView.getPage(this.fullView) > 1)
			{
				try
				{
					PhotoListAdapter adapter  = (PhotoListAdapter)CListFullView.getListView(this.fullView).getAdapter();
					
					adapter.items = CListFullView.getPhotos(this.fullView);
					
					adapter.notifyDataSetChanged();    	
				}
				catch (Exception ex)
				{
					
				}
			}
			else
				CListFullView.getListView(this.fullView).setAdapter(new PhotoListAdapter(this.fullView, 
						CListFullView.getContext(this.fullView),CListFullView.getDefaultImage(this.fullView), 
						CListFullView.getPhotos(this.fullView)));
		}    
		
		CListFullView.onDataChanged(this.fullView);
		
		// Cleared last, so the scroll listener can start another load only after this page has
		// been applied.
		CListFullView.setLoading(this.fullView, false);
	}	
}
