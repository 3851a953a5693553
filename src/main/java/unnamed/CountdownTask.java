/*
 * Locks the send-code button and counts down on it once per second, then unlocks it with its
 * normal label. doInBackground counts from the first argument down to 0 and publishes each value,
 * and onProgressUpdate puts that value in place of the # in label_login_9. A start of 60 gives 61
 * updates, from 60 down to 0, over about 61 seconds.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask
{
	// 内部属性
	private WeShopLoginView loginView;

	CountdownTask(WeShopLoginView view)
	{
		loginView = view;
	}

	@Override
	protected void onPreExecute()
	{

		WeShopLoginView.getSendCodeButton(loginView).setEnabled(false);
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return countdown((Integer[]) params);
	}
	
	@Override
	protected final void onProgressUpdate(Object[] values)
	{
		Integer[] progress = (Integer[]) values;

		WeShopLoginView.getSendCodeButton(loginView).setText(WeShopLoginView.getActivity(loginView).getString(R.string.label_login_9).replace("#", String.valueOf(progress[0])));
	}

	@Override
	protected void onPostExecute(Object result)
	{
		WeShopLoginView.getSendCodeButton(loginView).setEnabled(true);
		WeShopLoginView.getSendCodeButton(loginView).setText(R.string.label_login_10);
	}

	private Void countdown(Integer... params)
	{
		for (int second = params[0]; second >= 0; second -= 1)
		{
			publishProgress(new Integer[]
			{ second });
			
			try
			{
				Thread.sleep(1000L);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}

		return null;
	}
}
