/*
 * Wraps a Vitamio VideoView with an optional seek bar, play-time labels, a double-tap pause
 * overlay and a network check before playback. The host forwards its lifecycle through onResume,
 * onPause and onDestory. onResume registers a connectivity receiver, and each of its broadcasts
 * runs checkNetWork, which either starts playback, shows the error layout, or asks the user
 * through a dialog. Once the player is prepared, the seek setup starts a Timer that moves the seek
 * bar every 500 ms and posts to a main-looper Handler that refreshes the elapsed-time text. Seek,
 * speed and needCheck are read later, so they must be set before preparation or before the next
 * check.
 */
package cn.lanbefen.riding.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.utils.NetWorkUtils;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;

import com.squareup.picasso.Picasso;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

import java.util.Timer;
import java.util.TimerTask;

public class CpVideoViewPlus extends AutoFrameLayout implements View.OnClickListener {

	private VideoView videoView;
	AutoRelativeLayout all_video_seek;

	private TextView tv_video_playtime;
	private TextView tv_video_alltime;
	private Context context;
	/**
	 * 第一次点击的时间
	 */
	private long mLastTime;

	/**
	 * 第二次点击的时间
	 */
	private long mCurTime;
	private SeekBar cpvideo_seekbar;


	private AutoFrameLayout frl_control;
	private FrameLayout progress_fl;
	private ImageView progressView;

	private boolean isStop;
	private String playUrl;
	private boolean needPlay;


	private NetBroadcastReceiver netBroadCast;
	Button bt_restart;
	private boolean isLoop;
	private boolean isSeek;


	private MediaPlayer.OnCompletionListener onCompletionListener;
	private float backSpeed = 1.0f;
	/**
	 * Set in onPrepared and null until the first preparation, which is why the seek bar listener
	 * that uses it is attached only there.
	 */
	public MediaPlayer mediaPlayer;
	/**
	 * When false, checkNetWork skips the URL and network tests and starts playback at once.
	 */
	private boolean needCheck = true;

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
		this.onCompletionListener = onCompletionListener;
	}

	private AutoLinearLayout netWorkError;
	private Dialog dialog;

	/**
	 * onResume pairs this with the unRegisterNetWork call made in onPause.
	 */
	public void registerNetWork() {
		netBroadCast = new NetBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		context.registerReceiver(netBroadCast, intentFilter);
	}

	/**
	 * Unregisters the receiver stored by registerNetWork, so a register call must come first;
	 * clearing the field records that no receiver is held.
	 */
	public void unRegisterNetWork() {
		context.unregisterReceiver(netBroadCast);
		netBroadCast = null;
	}

	public CpVideoViewPlus(Context context) {
		super(context);
		init(context);
	}

	public CpVideoViewPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CpVideoViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.view_video, this);

		videoView = (VideoView) findViewById(R.id.surfaceView);
		frl_control = (AutoFrameLayout) findViewById(R.id.frl_control);
		progress_fl = (FrameLayout) findViewById(R.id.progress_rl);
		progressView = (ImageView) findViewById(R.id.progress_img);
		cpvideo_seekbar = (SeekBar) findViewById(R.id.cpvideo_seekbar);
		tv_video_alltime = (TextView) findViewById(R.id.tv_video_alltime);
		tv_video_playtime = (TextView) findViewById(R.id.tv_video_playtime);
		all_video_seek = (AutoRelativeLayout) findViewById(R.id.all_video_seek);
		netWorkError = (AutoLinearLayout) findViewById(R.id.network_error);
		bt_restart = (Button) findViewById(R.id.bt_restart);
		videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);

		// Runs once the source is prepared: it applies the stored playback speed and, only when
		// setSeek(true) was called, wires up seeking and progress updates.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mediaPlayer = mp;
				mediaPlayer.setPlaybackSpeed(backSpeed);

				if (isSeek) {
					videoView.setOnBufferingUpdateListener(onBufferingUpdateListener);
					all_video_seek.setVisibility(VISIBLE);

					// Seeking happens only when the finger lifts, using the bar's progress, which
					// is on the same scale as getDuration because that value is set as the bar's
					// max below.
					cpvideo_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						public void onStopTrackingTouch(SeekBar seekBar) {
							mediaPlayer.seekTo(seekBar.getProgress());
						}

						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						public void onProgressChanged(SeekBar seekBar, int progress,
								boolean fromUser) {

						}
					});
					frl_control.setOnClickListener(CpVideoViewPlus.this);
					videoView.setOnClickListener(CpVideoViewPlus.this);
					videoView.setOnBufferingUpdateListener(onBufferingUpdateListener);
					progressView.setOnClickListener(CpVideoViewPlus.this);

					// Example: a duration of 95000 gives a bar from 0 to 95000, and the total
					// label gets 95 seconds formatted by NumberUtil.
					cpvideo_seekbar.setMax((int) videoView.getDuration());
					tv_video_alltime.setText(NumberUtil.getTime1ByS(Math.abs(videoView.getDuration()/1000)));
					// Cancels any timer left from an earlier preparation so that only one update
					// loop runs.
					if (timer != null) {
						timer.cancel();
					}
					timer = new Timer();
					task = new TimerTask() {
						@Override
						public void run() {
							cpvideo_seekbar.setProgress((int) videoView.getCurrentPosition());
							// The elapsed-time text is not set from the timer thread; it is handed
							// to the main-looper handler as message 1.
							handler.sendEmptyMessage(1);
						}
					};
					// Starts with no delay, then repeats every 500 ms until onDestory or the next
					// preparation cancels it.
					timer.schedule(task, 0, 500);
				} else {
					all_video_seek.setVisibility(GONE);
				}

			}
		});

		// At the end the player rewinds to 0 and starts again, and then the listener given to
		// setOnCompletionListener is told.
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {

				if (mp != null) {
					mp.seekTo(0);
					mp.start();
				}
				if (onCompletionListener != null) {
					onCompletionListener.onCompletion(mp);
				}
			}
		});
		// The retry button hides the error layout and repeats the network check.
		bt_restart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				netWorkError.setVisibility(View.GONE);
				checkNetWork();
			}
		});

	}

	/**
	 * Bound to the main looper, so message 1 updates the elapsed-time label on the UI thread; the
	 * position is divided by 1000 before formatting.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				tv_video_playtime.setText(NumberUtil.getTime1ByS(videoView.getCurrentPosition()/1000));
			}
		}
	};


	/**
	 * Null or empty URLs are ignored; the stored URL is what lets checkNetWork act at all.
	 */
	public void playUrl(String url) {
		if (TextUtils.isEmpty(url))
			return;
		this.playUrl = url;
		videoView.setVideoURI(Uri.parse(url));
		videoView.start();

	}

	public void onResume() {
		videoView.resume();
		registerNetWork();

	}

	public void onPause() {
		videoView.pause();
		if (dialog != null) {
			dialog.dismiss();
		}
		unRegisterNetWork();
	}

	/**
	 * Stops playback and the progress timer, drops the buffer listener and clears queued handler
	 * messages, so no label update runs after teardown.
	 */
	public void onDestory() {
		videoView.stopPlayback();
		if (timer != null) {
			timer.cancel();
		}
		if (task != null) {
			task.cancel();
		}
		onBufferingUpdateListener = null;
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Read only in onPrepared, so a new speed takes effect at the next preparation.
	 */
	public void setBackSpeed(float backSpeed) {
		this.backSpeed = backSpeed;
	}

	public void pause() {
		videoView.pause();
	}

	/**
	 * Pauses first. The dialog is built once and shown again on later calls. It is not cancelable,
	 * so the user must choose close, which stays paused, or sure, which hides the error layout and
	 * resumes.
	 */
	public void showNetWorkDialog() {
		pause();
		if (dialog != null) {
			dialog.show();
			return;
		}
		dialog = new Dialog(context, R.style.MyDialog);
		dialog.setCancelable(false);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_network, null);
		TextView bt_close = (TextView) view.findViewById(R.id.bt_close);
		TextView bt_sure = (TextView) view.findViewById(R.id.bt_sure);
		dialog.setContentView(view);
		bt_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pause();
				dialog.dismiss();
			}
		});
		bt_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				netWorkError.setVisibility(View.GONE);
				videoView.start();
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frl_control:
			// Double-tap detection: the previous tap time shifts into mLastTime. Taps at 1000 and
			// 1400 ms differ by 400, which is under 500, so playback pauses and the pause image is
			// shown. A single tap does nothing.
			mLastTime = mCurTime;
			mCurTime = System.currentTimeMillis();
			if (mCurTime - mLastTime < 500) {
				pause();
				progress_fl.setVisibility(VISIBLE);
				Picasso.with(context).load(R.drawable.pause).into(progressView);
				progressView.setVisibility(VISIBLE);
			}
			break;

 
		case R.id.progress_img:

			// Tapping the overlay image hides it and resumes playback.
			progress_fl.setVisibility(GONE);
			videoView.start();
			break;
		}
	}


	private Timer timer;
	private TimerTask task;


	/**
	 * Shows buffered progress as the bar's secondary value, on the bar's own scale. Example: 40
	 * percent of a 200000 duration gives 80000. A zero or negative duration is skipped so it is
	 * never divided by.
	 */
	MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			long currentDuration  = videoView.getCurrentPosition();
			long duration = videoView.getDuration();
			if(duration > 0){
				long allDuration = 100 * currentDuration / duration;
				int numDuration = (int)(percent / 100.0F * duration);
				cpvideo_seekbar.setSecondaryProgress(numDuration);
				if(Constants.DEBUG) {
					Log.e("howay","howay====position:"+currentDuration+",,duration:"+duration);
					Log.d("howay=====" + allDuration + "% play", percent + "% buffer");
				}
			}
		}
	};
	/**
	 * Each connectivity broadcast hides the error layout and runs checkNetWork again.
	 */
	class NetBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			netWorkError.setVisibility(View.GONE);
			checkNetWork();

		}
	}

	public void checkNetWork() {
		if(!needCheck){
			videoView.start();
			return;
		}
		if (playUrl == null || playUrl.equals("")) {
			return;
		}
		// The label from getNetTypeName decides the result: the two labels tested first show the
		// error layout, WIFI starts playback at once, and any other type pauses and asks through
		// the dialog.
		if (NetWorkUtils.getNetTypeName(context).equals("无网络") || NetWorkUtils.getNetTypeName(context).equals("未知网络")) {
			netWorkError.setVisibility(View.VISIBLE);
			needPlay = false;
		} else {
			if (NetWorkUtils.getNetTypeName(context).equals("WIFI")) {
				videoView.start();

			} else {  
				needPlay = false;
				showNetWorkDialog();
				
			}
		}


	}

	public void setVideoViewFixedSize(final int width1, final int height) {
		int width  = width1;

		videoView.getHolder().setFixedSize(width, height);

	}
	public VideoView getVideoView() {
		return videoView;
	}

	/**
	 * Read in onPrepared, so it must be set before the source is prepared.
	 */
	public void setSeek(boolean seek) {
		isSeek = seek;
	}

	public void setLoop(boolean loop) {
		isLoop = loop;
	}


	public void setNeedCheck(boolean needCheck) {
		this.needCheck = needCheck;
	}
}
