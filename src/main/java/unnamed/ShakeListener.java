/*
 * Turns accelerometer readings into one shake trigger for the shake view. restart registers the
 * listener and arms it. The first reading whose magnitude exceeds twice Earth gravity disarms it
 * and calls CShakeView.shake, so later readings are ignored until restart runs again. stop
 * unregisters and disarms.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import cn.ralrotra.client3316484.view.CShakeView;

/**
 * 加速度超过两倍重力时算作一次摇动: 摇一摇页面载入一项, 载入完之前不再响应, 直到restart
 */
public final class ShakeListener implements SensorEventListener
{
	private final CShakeView view;
	private final SensorManager manager;
	private boolean armed;

	public ShakeListener(CShakeView view, SensorManager manager)
	{
		this.view = view;
		this.manager = manager;
	}

	/**
	 * 开始 (或重新开始) 响应摇动
	 */
	public void restart()
	{
		manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
		armed = true;
	}

	/**
	 * 不再响应
	 */
	public void stop()
	{
		manager.unregisterListener(this);
		armed = false;
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// The vector magnitude is compared with 2 g, about 19.6 m/s². For example, (12, 12, 6)
		// gives 18, which is below the threshold.
		if (armed && Math.sqrt(x * x + y * y + z * z) > SensorManager.GRAVITY_EARTH * 2) {
			armed = false;
			CShakeView.shake(view);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
}
