/*
 * Share button handler that starts ShareActivity for the shown content. It passes the action item
 * under the extra key "ActionItem" and the share title under "Title"; only the title is taken from
 * the share info, and the view supplies the context used to launch it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.ShareActivity;
import cn.ralrotra.client3316484.view.ContentShowView;

public final class ContentShareClickListener implements View.OnClickListener {

	private ContentShowView contentView;
	private ShareInfo shareInfo;
	private ActionItem item;
	
	public ContentShareClickListener(ContentShowView contentShowView,ActionItem item,ShareInfo shareInfo) {
		this.contentView=contentShowView;
		this.item=item;
		this.shareInfo=shareInfo;
	}
	
	@Override
	public final void onClick(View v)
    {
		Intent intent = new Intent(contentView.context, ShareActivity.class);
		intent.putExtra("ActionItem", this.item);
		intent.putExtra("Title", this.shareInfo.title);
		contentView.context.startActivity(intent);
    }
}
