/*
 * Opens ShareActivity with the page's action item and a title formatted from the share string and
 * the author's name. It also passes the post image source, or an empty string when there is no
 * image, and a description joined from the post's content parts.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.ShareActivity;
import cn.ralrotra.client3316484.view.WeiboDetailPageView;

final class WeiboShareClickListener implements View.OnClickListener {
	private DetailPageUpdater owner;
	
	WeiboShareClickListener(DetailPageUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		Intent shareIntent = new Intent(owner.activity, ShareActivity.class);
		shareIntent.putExtra("ActionItem", WeiboDetailPageView.getActionItem(owner.view));
		shareIntent.putExtra("Title", String.format(
				WeiboDetailPageView.getActivity(owner.view).getString(R.string.detail_share_title),
				owner.data.item.user.name));
		shareIntent.putExtra("ImageURL", owner.data.item.image != null ? owner.data.item.image.source : "");
		// Part texts are joined with no separator; for example, "Hi " and "there" give "Hi there".
		StringBuffer description = new StringBuffer();
		for (final ContentPart part : owner.data.item.contentParts) {
			description.append(part.text);
		}
		shareIntent.putExtra("Description", description.toString());
		WeiboDetailPageView.getActivity(owner.view).startActivity(shareIntent);
	}
}
