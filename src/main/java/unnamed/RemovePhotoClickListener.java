/*
 * Removes the tapped photo from the adapter list, then drops every uploaded group whose first
 * picture name equals that photo's ID, and redraws.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopEvaluationView;

/**
 * 删除评价中的一张图片, 及它已上传的图片 (上传完成的先后与位置无关, 按图片找)
 */
final class RemovePhotoClickListener implements View.OnClickListener
{
	private WeShopEvaluationAdapter adapter;
	private int position;

	RemovePhotoClickListener(WeShopEvaluationAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view)
	{
		AlbumPhoto photo = (AlbumPhoto) adapter.getItems().remove(position);
		java.util.ArrayList<PicGroup> uploaded = WeShopEvaluationView.getUploadedPics(adapter.evaluationView);
		// Walking backwards keeps the remaining indexes valid while removing, so several matching
		// groups are all removed.
		for (int i = uploaded.size() - 1; i >= 0; i--)
			if (uploaded.get(i).pics.get(0).name.equals(photo.photoId))
				uploaded.remove(i);
		adapter.notifyDataSetChanged();
	}
}
