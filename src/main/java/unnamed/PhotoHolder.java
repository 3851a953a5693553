/*
 * Pairs a form photo's image view with its delete button; both references are set at construction.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;

/**
 * 表单中拍的照片与删除它的按钮
 */
public final class PhotoHolder
{
	public ImageView imageView;
	public Button deleteButton;

	public PhotoHolder(ImageView imageView, Button deleteButton)
	{
		this.imageView = imageView;
		this.deleteButton = deleteButton;
	}
}
