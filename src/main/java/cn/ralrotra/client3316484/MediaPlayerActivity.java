/*
 * Plays the audio or video at the MediaUrl extra with its own MediaPlayer. onCreate wires the seek
 * bar, play button and close button to listener classes, then prepares the source asynchronously,
 * and MediaPreparedListener takes over once it is ready. Those listeners reach the private player,
 * views, single-thread timer and Handler through the static getters. onDestroy stops the timer,
 * drops pending Handler work and releases the player.
 */
package cn.ralrotra.client3316484;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.MediaCloseListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekListener;
import unnamed.PlayPauseClickListener;

/**
 * 播放"MediaUrl"的音视频: 准备好后开始播放, 每秒显示"当前 / 总长"与进度, 可暂停, 拖动进度, 关闭
 */
public class MediaPlayerActivity extends Activity
{
	private MediaPlayer player;
	private ImageView playButton;
	private SeekBar progressBar;
	private TextView timeView;
	private TextView titleView;
	private View loadingView;
	private ScheduledExecutorService timer;
	private Handler handler;

	public static MediaPlayer getPlayer(MediaPlayerActivity activity)
	{
		return activity.player;
	}

	public static ImageView getPlayButton(MediaPlayerActivity activity)
	{
		return activity.playButton;
	}

	public static SeekBar getProgressBar(MediaPlayerActivity activity)
	{
		return activity.progressBar;
	}

	public static TextView getTimeView(MediaPlayerActivity activity)
	{
		return activity.timeView;
	}

	public static TextView getTitleView(MediaPlayerActivity activity)
	{
		return activity.titleView;
	}

	public static View getLoadingView(MediaPlayerActivity activity)
	{
		return activity.loadingView;
	}

	public static ScheduledExecutorService getTimer(MediaPlayerActivity activity)
	{
		return activity.timer;
	}

	public static Handler getHandler(MediaPlayerActivity activity)
	{
		return activity.handler;
	}

	/**
	 * 毫秒数显示为"分:秒", 如 65000 为 "01:05"
	 */
	public static String formatTime(int ms)
	{
		// Integer division drops leftover milliseconds, and minutes are not folded into hours:
		// 4000000 ms is 4000 s, shown as "66:40".
		int seconds = ms / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player);
		titleView = (TextView) findViewById(R.id.media_title);
		loadingView = findViewById(R.id.media_loading);
		timeView = (TextView) findViewById(R.id.media_time);
		progressBar = (SeekBar) findViewById(R.id.media_progress);
		playButton = (ImageView) findViewById(R.id.media_play);
		handler = new Handler();
		// One background thread runs all scheduled work, so periodic tasks never overlap each
		// other.
		timer = Executors.newSingleThreadScheduledExecutor();
		progressBar.setOnSeekBarChangeListener(new MediaSeekListener(this));
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		findViewById(R.id.media_close).setOnClickListener(new MediaCloseListener(this));

		player = new MediaPlayer();
		player.setOnPreparedListener(new MediaPreparedListener(this));
		// A failure to set the source or start preparing it is shown as a toast with its message,
		// and the screen stays open.
		try {
			player.setDataSource(getIntent().getStringExtra("MediaUrl"));
			player.prepareAsync();
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.load_error) + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy()
	{
		// The timer and pending Handler work are stopped before the player is released, so nothing
		// queued on them runs against a released player.
		timer.shutdownNow();
		handler.removeCallbacksAndMessages(null);
		player.release();
		super.onDestroy();
	}
}
