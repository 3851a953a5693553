package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener
{
	final WeShopLoginView loginView;

	public SendCodeClickListener(WeShopLoginView weShopLoginView)
	{
		loginView = weShopLoginView;
	}

	public final void onClick(View v)
	{
		// An empty phone shows one hint and a length other than 11 another. Only an 11-character
		// number sends a code.
		if (WeShopLoginView.getPhoneInput(loginView).getText().length() == 0)
		{
			Toast.makeText(WeShopLoginView.getActivity(loginView), R.string.tips_login_2, Toast.LENGTH_LONG).show();
		}
		else
		{
			if (WeShopLoginView.getPhoneInput(loginView).getText().length() != 11)
			{
				Toast.makeText(WeShopLoginView.getActivity(loginView), R.string.tips_login_3, Toast.LENGTH_LONG).show();
			}
			else
			{
				// The request and the 60-second countdown start together, so the button locks
				// whatever the send result. The countdown runs beside the other tasks, which it
				// would hold up for a minute in the serial queue.
				new Thread(new SendCodeRunnable(this)).start();
				new CountdownTask(loginView).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]
				{ Integer.valueOf(60) });
			}
		}
	}
}
