/*
 * Loads the address list off the UI thread, then acts on the result on the UI thread. It shows an
 * error, hands the data to a list already on screen, or opens a new address page with the data. A
 * loading dialog stays up from construction until the result arrives.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopReceiverAddressMgtView;

/**
 * 载入用户的收货地址, 然后打开地址列表 (模式0打开, 1打开并等待结果), 或交给已显示的列表
 */
public final class AddressLoadTask extends AsyncTask
{
	private Context context;
	private ActionItem item;
	private int mode;
	private WeShopReceiverAddressMgtView view;
	private LoadingDialog loadingDialog;

	/**
	 * 在界面线程中创建: 立即显示载入中的提示
	 * 
	 * @param view
	 *            已显示的列表, 为null时打开列表
	 */
	public AddressLoadTask(Context context, ActionItem item, int mode, WeShopReceiverAddressMgtView view)
	{
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.view = view;
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		try {
			return ApiClient.loadAddressInfo(context);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		// The dialog is dismissed first, so it closes on every outcome.
		loadingDialog.dismiss();
		AddressInfo info = (AddressInfo) result;
		if (info == null || !info.status.success)
			ActionRouter.showMessage((Activity) context, info == null ? context.getString(R.string.text_common_fetch_failed)
					: info.status.message, info == null ? null : info.status);
		else if (view != null)
			WeShopReceiverAddressMgtView.setAddressResult(view, info);
		else {
			// The loaded info travels as "ReceiverInfo" along with the item. Mode 1 waits for a
			// result under 60234, and any other mode just starts the page.
			Intent intent = new Intent(context, BaseActivity.class).putExtra("ReceiverInfo", info).putExtra("ActionItem", item);
			if (mode == 1)
				((Activity) context).startActivityForResult(intent, 60234);
			else
				context.startActivity(intent);
		}
	}
}
