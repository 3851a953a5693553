package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client3316484.view.WeShopUserInfoView;

public final class UserInfoHeaderBounceTask extends AsyncTask<Integer, Integer, Void> {
	private WeShopUserInfoView userInfoView;

	UserInfoHeaderBounceTask(WeShopUserInfoView view) {
		this.userInfoView = view;
	}

	@Override
	protected final Void doInBackground(Integer[] values) {
		// Values are the total distance and the signed step. A step of 0 throws
		// ArithmeticException here.
		// number of steps needed to cover the total distance, rounded up
		int steps = values[0] / Math.abs(values[1]);
		if (values[0] % Math.abs(values[1]) != 0)
			steps++;
		// For example, a total of 25 and a step of -10 give three updates, moving -10, -10, then
		// -5.
		for (int step = 0; step < steps; step++) {
			publishProgress(new Integer[] { values[0], values[1], Integer.valueOf(step + 1) });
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
	protected final void onProgressUpdate(Integer[] values) {
		// full signed step while distance remains, otherwise only the remainder
		int offset = values[0] - Math.abs(values[1]) * values[2];
		if (values[1] < 0) {
			if (offset > 0)
				offset = values[1];
			else
				offset = -(Math.abs(values[1]) - Math.abs(offset));
		} else if (offset > 0) {
			offset = values[1];
		} else {
			offset = Math.abs(values[1]) - Math.abs(offset);
		}
		WeShopUserInfoView.moveBy(this.userInfoView, offset);
	}
}
