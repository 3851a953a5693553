/*
 * Holds the views of one evaluation photo cell; the adapter argument is not stored.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 评价中一张图片的视图: 图片, 上传的百分比与遮罩, 删除按钮
 */
public final class EvaluationHolder
{
	ImageView photo;
	TextView percentText;
	View mask;
	ImageView removeButton;

	EvaluationHolder(WeShopEvaluationAdapter adapter)
	{
	}
}
