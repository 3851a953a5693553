package cn.ralrotra.client3316484;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ApiClient;

/**
 * 分享: 把"Title", "Description"与"ImageURL"的图片地址交给系统的分享选择, 随即关闭
 */
public class ShareActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String title = intent.getStringExtra("Title");
		StringBuilder text = new StringBuilder(title == null ? "" : title);
		String description = intent.getStringExtra("Description");
		if (description != null && !description.equals(""))
			text.append('\n').append(description);
		String image = ApiClient.getSizedImageUrl(this, intent.getStringExtra("ImageURL"), 0, 0);
		if (!image.equals(""))
			text.append('\n').append(image);
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text.toString());
		startActivity(Intent.createChooser(send, getString(R.string.share_to)));
		finish();
	}
}
