package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class ProgressUpdateTask extends AsyncTask<Integer, Integer, Void> {
	private WeShopUserInfoView userInfoView;

	ProgressUpdateTask(WeShopUserInfoView view) {
		this.userInfoView = view;
	}

	@Override
	protected final Void doInBackground(Integer[] params) {
		// Values are the total distance and the signed step. A step of 0 throws
		// ArithmeticException here.
		Integer[] values = params;
		// number of steps needed to cover the total distance, rounded up
		int i = values[0] / Math.abs(values[1]);
		if (values[0] % Math.abs(values[1]) != 0)
			i++;
		// For example, a total of 25 and a step of -10 give three updates, moving -10, -10, then
		// -5.
		for (int j = 0; j < i; j++) {
			publishProgress(new Integer[] { values[0], values[1], Integer.valueOf(j + 1) });
			try {
				Thread.sleep(10L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected final void onPreExecute() {
		// onPreExecute runs on the UI thread, so -19 is applied to that thread, not to the worker.
		Process.setThreadPriority(-19);
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Integer[] progress) {
		Integer[] values = progress;
		// full signed step while distance remains, otherwise only the remainder
		int i = values[0] - Math.abs(values[1]) * values[2];
		if (values[1] < 0) {
			if (i > 0)
				i = values[1];
			else
				i = -(Math.abs(values[1]) - Math.abs(i));
		} else if (i > 0) {
			i = values[1];
		} else {
			i = Math.abs(values[1]) - Math.abs(i);
		}
		WeShopUserInfoView.moveBy(this.userInfoView, i);
	}
}
