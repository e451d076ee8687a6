/*
 * Lays out a video surface, a loading image, a seek bar with time labels and a network-error
 * panel, and drives a MediaPlayer that is created when the surface appears. playUrl stores the
 * address and, after 200 ms, runs checkNetWork. That check either shows the error panel, asks for
 * confirmation through a dialog on a non-WIFI connection, or starts asynchronous preparation.
 * onPrepared then starts playback and, when seeking is enabled, starts a timer whose messages
 * update the seek bar on the main thread. isSeek is read only in onPrepared and surfaceDestroyed,
 * so setSeek affects the next preparation; destory releases the player and drops pending handler
 * work.
 */
package cn.lanbefen.riding.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.utils.NetWorkUtils;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class CPVideoView extends AutoRelativeLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, MediaPlayer.OnPreparedListener {
    private final static String TAG = "howay";
    /**
     * Null until surfaceCreated runs and again after destory. playFile, play(afd),
     * onStopTrackingTouch and onClick use it without a null check, so the surface must exist
     * first.
     */
    public MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private int videoWidth;
    private int videoHeight;
    private FrameLayout progress_fl;
    private AutoRelativeLayout all_video_seek;
    private ImageView progressView;
    /**
     * Read by the completion and buffering listeners: true restarts from the beginning, false
     * stops the player.
     */
    private boolean isLoop = false;
    /**
     * Decides in onPrepared whether the seek bar, buffering listener, click handlers and polling
     * timer are installed.
     */
    private boolean isSeek = false;//是否有滑动条
    private SeekBar cpvideo_seekbar;
    private TextView tv_video_alltime;
    private TextView tv_video_playtime;
    /**
     * Set true by initMediaPlayer and false when the network check holds playback back; onPrepared
     * starts the player only while it is true.
     */
    private boolean needPlay;
    private String playUrl;
    /**
     * Last playback position in milliseconds, captured by pause and surfaceDestroyed.
     */
    private int position;
    private Context context;
    private OnCreateSurface onCreateSurface;
    /**
     * Created in onPrepared to poll every 100 ms; cancelled by cancelTimer, and by
     * surfaceDestroyed when seeking is enabled.
     */
    private Timer timer;
    private TimerTask task;
    private NetBroadcastReceiver netBroadCast;
    /**
     * mLastTime and mCurTime hold the times of the last two surface clicks, used to detect a
     * double tap.
     */
    private long mLastTime;
    private long mCurTime;
    /**
     * Built once by showNetWorkDialog and reused; stop dismisses it and clears the field.
     */
    private Dialog dialog;
    private AutoLinearLayout netWorkError;//无网络访问界面
    private Button bt_restart;//重新链接
    /**
     * Once stop sets it, it stays true for this instance, so onPrepared returns early and
     * showNetWorkDialog does nothing.
     */
    private boolean isStop;
    private ProgressChange progressChange;
    private boolean isPause;
    /**
     * When false, checkNetWork goes straight to initMediaPlayer without checking the URL or the
     * network type.
     */
    private boolean needCheck = true;//需要网络检测

    /**
     * Each constructor delegates to init, so the layout is inflated however the view is created.
     */
    public CPVideoView(Context context) {
        super(context);
        init(context);
    }

    public CPVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CPVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    public CPVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setOnCreateSurface(OnCreateSurface onCreateSurface) {
        this.onCreateSurface = onCreateSurface;
    }

    public void setProgressChange(ProgressChange progressChange) {
        this.progressChange = progressChange;
    }

    /**
     * Returns the holder of the inner SurfaceView, not of this layout.
     */
    public SurfaceHolder getHolder() {
        return surfaceHolder;
    }

    /**
     * 注册网络变化监听
     */
    public void registerNetWork() {
        // Each call registers a new receiver that reruns checkNetWork on every connectivity
        // broadcast; unRegisterNetWork only removes the latest one.
        netBroadCast = new NetBroadcastReceiver();
        context.registerReceiver(netBroadCast, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * 取消网络变化监听
     */
    public void unRegisterNetWork() {
        // Must follow registerNetWork. Clearing the field means the next register creates a fresh
        // receiver.
        context.unregisterReceiver(netBroadCast);
        netBroadCast = null;
    }

    /**
     * Inflates video_layout into this view, binds its children and ties the player's lifetime to
     * the surface callbacks.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.video_layout, this);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        progress_fl = (FrameLayout) findViewById(R.id.progress_rl);
        progressView = (ImageView) findViewById(R.id.progress_img);
        cpvideo_seekbar = (SeekBar) findViewById(R.id.cpvideo_seekbar);
        tv_video_alltime = (TextView) findViewById(R.id.tv_video_alltime);
        tv_video_playtime = (TextView) findViewById(R.id.tv_video_playtime);
        all_video_seek = (AutoRelativeLayout) findViewById(R.id.all_video_seek);
        netWorkError = (AutoLinearLayout) findViewById(R.id.network_error);
        bt_restart = (Button) findViewById(R.id.bt_restart);
        surfaceHolder = surfaceView.getHolder();

        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // An existing player is reused when the surface is recreated; only the display
                    // and the listeners are attached again.
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                        Log.d("CPVideoView", "howay======mediaPlayer init");
                    }

                    mediaPlayer.setDisplay(holder);
                    mediaPlayer.setOnPreparedListener(CPVideoView.this);
                    mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                        @Override
                        public void onSeekComplete(MediaPlayer mp) {
                            Log.d("CPVIDEOVIEW", "howay======onSeekComplete");
                        }
                    });

                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (isLoop) {
                                mp.start();
                            } else {
                                mp.stop();
                            }
                        }
                    });
                    mediaPlayer.setOnInfoListener(onInfoListener);
                    mediaPlayer.setOnErrorListener(onErrorListener);
                    // Fires after all listeners are installed. Callers can use this signal to
                    // start playFile or play(afd), which need a player.
                    if (onCreateSurface != null) {
                        onCreateSurface.onCreateFinish();
                    }
                } catch (Exception e) {
                    Log.d("cpvideoview", e.toString());
                }

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    // The position is read before stop, while the player is still playing or
                    // paused.
                    position = mediaPlayer.getCurrentPosition();
                    mediaPlayer.stop();
                    if (isSeek) {                                //  存在滑动条的时候
                        // The timer exists only when seeking was enabled, because only then does
                        // onPrepared create it.
                        if (timer != null) {
                            timer.cancel();
                            task.cancel();
                            timer = null;
                            task = null;
                        }
                    }
                }
            }
        });

        // Retry hides the error panel and reruns the same network check as playUrl.
        bt_restart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWorkError.setVisibility(View.GONE);
                checkNetWork();
            }
        });

    }

    /**
     * Marks playback as wanted and spins the loading image. An idle player is reset and prepared
     * asynchronously from playUrl, and onPrepared continues from there; a player that is already
     * playing just gets start.
     */
    private void initMediaPlayer() {
        needPlay = true;
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        progressView.setVisibility(VISIBLE);
        progressView.startAnimation(loadAnimation);
        if (mediaPlayer != null) {
            try {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(playUrl);
                    mediaPlayer.prepareAsync();
                } else {
                    mediaPlayer.start();
                }
                Log.e("howay", "=======playurl");
            } catch (IOException e) {
                e.printStackTrace();
                progressView.clearAnimation();
                progressView.setVisibility(GONE);
                netWorkError.setVisibility(View.VISIBLE);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resumes the prepared player; has no effect before the surface exists.
     */
    public void play() {
        if (mediaPlayer != null) {
            isPause = false;
            mediaPlayer.start();
        }
    }

    public void setNeedCheck(boolean needCheck){
        this.needCheck = needCheck;
    }

    public String getPlayUrl(){
        return playUrl;
    }

    /**
     * 播放网络视频
     *
     * @param playUrl
     */
    public void playUrl(String playUrl) {
        try {
            // A null or empty address shows a toast and returns, leaving the previous playUrl
            // unchanged.
            if (playUrl == null || playUrl.length() <= 0) {
                Toast.makeText(context, "请检查播放地址", Toast.LENGTH_SHORT).show();
                return;
            }
            this.playUrl = playUrl;
            // The check runs 200 ms later on the main-looper handler, which destory clears.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkNetWork();

                }
            }, 200);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放之前检查网络状态
     */
    public void checkNetWork() {
        if (!needCheck){
            initMediaPlayer();
            return;
        }
        if (playUrl == null||playUrl.equals(""))
            return;
        // A no-network or unknown-network type name shows the error panel. needPlay is set false
        // so a preparation already running will not auto-start.
        if (NetWorkUtils.getNetTypeName(context).equals("无网络") || NetWorkUtils.getNetTypeName(context).equals("未知网络")) {//先判断有无网络
            netWorkError.setVisibility(View.VISIBLE);
            needPlay = false;
        } else {
            // Only the WIFI type plays at once; any other connected type pauses and waits for the
            // user to confirm in the dialog.
            if (NetWorkUtils.getNetTypeName(context).equals("WIFI")) {
                initMediaPlayer();
            } else {
                needPlay = false;
                showNetWorkDialog();
            }
        }
    }

    /**
     * Main-looper handler shared by the delayed runnables of playUrl and play(afd) and by the
     * timer's what==1 messages.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Sent from the timer thread, so the seek bar and text are updated on the main thread.
            // Position is in ms, so 83500 ms becomes 83 s.
            if (msg.what == 1 && mediaPlayer != null) {
                cpvideo_seekbar.setProgress(mediaPlayer.getCurrentPosition());
                tv_video_playtime.setText(NumberUtil.getTime1ByS(mediaPlayer.getCurrentPosition() / 1000));
            }
        }
    };

    /**
     * 播放本地视频
     *
     * @param afd
     */
    public void play(final AssetFileDescriptor afd) {
        // After 200 ms, resets the player and prepares it synchronously from the asset's offset
        // and length. This path does not set needPlay, so onPrepared's start condition depends on
        // its earlier value.
        try {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.reset();
                    try {
                        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }, 200);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放本地存储的视频
     *
     * @param path
     */
    public void playFile(String path) {
        // Resets the player and prepares it synchronously on the calling thread; the surface must
        // already have created the player.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses first, then records the position the player stopped at.
     */
    public void pause() {
        if (mediaPlayer != null) {
            isPause = true;
            mediaPlayer.pause();
            position = mediaPlayer.getCurrentPosition();
        }
    }

    public void stop() {
        isStop = true;
        if (mediaPlayer != null) {
            Log.e("howay", "=======mediaplayer stop");
            // Seeks to the start before stopping, and dismisses the dialog so it does not stay
            // open over a stopped view.
            mediaPlayer.seekTo(0);
            mediaPlayer.stop();
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void destory() {
        // The timer is cancelled before release, so no new what==1 messages are posted for a
        // released player.
        cancelTimer();
        if (mediaPlayer != null) {
            Log.e("howay", "=======mediaplayer destory");
            mediaPlayer.release();
            // The listener fields are nulled together with the player, and playUrl is cleared so
            // checkNetWork returns early afterwards.
            onBufferingUpdateListener = null;
            onInfoListener = null;
            onErrorListener = null;
            mediaPlayer = null;
            playUrl = null;
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Can be called repeatedly; each field is cancelled and nulled only when it is set.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Played share: a position of 30000 ms with a duration of 120000 ms gives currPer 25.
            // A buffer percent of 40 sets the secondary progress to 48000, in the same millisecond
            // units as the seek bar's maximum.
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            if (duration > 0) {
                int currPer = position * 100 / duration;
                Log.e("howay", "howay====position:" + position + ",,duration:" + duration);
                Log.d("howay=====" + currPer + "% play", percent + "% buffer");
                cpvideo_seekbar.setSecondaryProgress((int) (percent / 100.0f * duration));
                if (progressChange != null) {
                    progressChange.onProgressChanged(currPer);
                }
                // At 100 percent played, the player seeks back to the start when looping, or stops
                // otherwise.
                if (currPer >= 100) {
                    if (isLoop) {
                        mediaPlayer.seekTo(0);
                    } else {
                        mediaPlayer.stop();
                    }
                }
            }
        }
    };


    MediaPlayer.OnInfoListener onInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Buffering start and end show and hide the loading frame; the other listed codes are
            // logged and shown as a long toast.
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    progress_fl.setVisibility(VISIBLE);
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    progress_fl.setVisibility(INVISIBLE);
                    break;
                case MediaPlayer.MEDIA_INFO_UNKNOWN:
                    Log.v(TAG, "MEDIA_INFO_UNKNOWN extar is :" + extra);
                    Toast.makeText(context, "MEDIA_INFO_UNKNOWN extar is :" + extra, Toast.LENGTH_LONG).show();
                    break;
                case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    Log.v(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING extar is :" + extra);
                    Toast.makeText(context, "MEDIA_INFO_VIDEO_TRACK_LAGGING extar is :" + extra, Toast.LENGTH_LONG).show();
                    break;
                case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                    Log.v(TAG, "MEDIA_INFO_BAD_INTERLEAVING extar is :" + extra);
                    Toast.makeText(context, "MEDIA_INFO_BAD_INTERLEAVING extar is :" + extra, Toast.LENGTH_LONG).show();
                    break;
                case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                    Log.v(TAG, "MEDIA_INFO_NOT_SEEKABLE extar is :" + extra);
                    Toast.makeText(context, "MEDIA_INFO_NOT_SEEKABLE extar is :" + extra, Toast.LENGTH_LONG).show();
                    break;
                case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    Log.v(TAG, "MEDIA_INFO_METADATA_UPDATE extar is :" + extra);
                    Toast.makeText(context, "MEDIA_INFO_METADATA_UPDATE extar is :" + extra, Toast.LENGTH_LONG).show();
                    break;
                default:
            }
            return true;
        }
    };

    MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            switch (what) {
                case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                    Log.d(TAG, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                    break;

                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    Log.d(TAG, "MEDIA_ERROR_SERVER_DIED");
                    break;

                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                    Log.d(TAG, "MEDIA_ERROR_UNKNOWN");
                    break;

                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    Log.d(TAG, "MEDIA_ERROR_TIMED_OUT");
                    break;

                case MediaPlayer.MEDIA_ERROR_IO:
                    Log.d(TAG, "MEDIA_ERROR_IO");
                    break;

                case MediaPlayer.MEDIA_ERROR_MALFORMED:
                    Log.d(TAG, "MEDIA_ERROR_MALFORMED");
                    break;

                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    Log.d(TAG, "MEDIA_ERROR_UNSUPPORTED");
                    break;
            }
            // extra is matched against the MEDIA_INFO constants and only logged.
            switch (extra) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Log.d(TAG, "MEDIA_INFO_BUFFERING_END");
                    break;
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    Log.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START");
                    break;
                case MediaPlayer.MEDIA_INFO_UNKNOWN:
                    Log.d(TAG, "MEDIA_INFO_UNKNOWN");
                    break;

                case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    Log.d(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING");
                    break;
                case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                    Log.d(TAG, "MEDIA_INFO_BAD_INTERLEAVING");
                    break;
                case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                    Log.d(TAG, "MEDIA_INFO_NOT_SEEKABLE");
                    break;
                case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    Log.d(TAG, "MEDIA_INFO_METADATA_UPDATE");
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Log.d(TAG, "MEDIA_INFO_METADATA_UPDATE");
                    break;
                default:

            }
            // Returning true marks the error as handled, so the completion listener is not called
            // on a player in the error state.
            return true;
        }
    };

    /**
     * Dragging does not seek while the finger moves; seeking happens once in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in milliseconds because onPrepared sets the bar's maximum to the duration.
        mediaPlayer.seekTo(seekBar.getProgress());
    }

    public void setLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    @Override
    public void onClick(View v) {
        // Clicks arrive only after onPrepared registered this listener with seeking enabled.
        switch (v.getId()) {
            case R.id.progress_img:
                // Tapping the overlay image restores the loading drawable, hides the frame and
                // resumes playback.
                Picasso.with(context).load(R.drawable.publicloading).into(progressView);
                progress_fl.setVisibility(GONE);
                mediaPlayer.start();
                break;
            case R.id.surfaceView:
                mLastTime = mCurTime;
                mCurTime = System.currentTimeMillis();
                // Double-tap check: clicks at 1000 ms and 1300 ms differ by 300, which is under
                // 500, so playback pauses and the pause image shows. On the first click mLastTime
                // is 0, so the difference is large and nothing happens.
                if (mCurTime - mLastTime < 500) {
                    pause();
                    progress_fl.setVisibility(VISIBLE);
                    Picasso.with(context).load(R.drawable.pause).into(progressView);
                    progressView.clearAnimation();
                }
                break;

        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // After stop, a late preparation neither starts playback nor sets up the seek bar.
        if (isStop)
            return;
        videoWidth = mediaPlayer.getVideoWidth();
        videoHeight = mediaPlayer.getVideoHeight();
        // Media with a zero video width or height is prepared but not started automatically.
        if (videoHeight != 0 && videoWidth != 0 && needPlay) {
            mp.start();
            progress_fl.setVisibility(INVISIBLE);
        }
        netWorkError.setVisibility(View.GONE);
        Log.d("CPVIDEOVIEW", "howay======on Prepared");
        if (isSeek) {
            mediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
            all_video_seek.setVisibility(View.VISIBLE);
            cpvideo_seekbar.setOnSeekBarChangeListener(this);
            surfaceView.setOnClickListener(this);
            progressView.setOnClickListener(this);
            cpvideo_seekbar.setMax(mediaPlayer.getDuration());
            // The duration is converted from ms to whole seconds; Math.abs keeps the label
            // non-negative if a negative duration is reported.
            tv_video_alltime.setText(NumberUtil.getTime1ByS(Math.abs(mediaPlayer.getDuration() / 1000)));
            // Any earlier timer is cancelled so repeated preparations do not stack pollers.
            cancelTimer();
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    if (mediaPlayer != null) {
                        handler.sendEmptyMessage(1);
                    }
                }
            };
            // Starts at once and fires every 100 ms on the timer thread, handing work to the
            // main-thread handler.
            timer.schedule(task, 0, 100);
        } else {
            all_video_seek.setVisibility(View.GONE);
        }
    }

    /**
     * 用于网络变化监听
     */
    class NetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every connectivity change hides the loading image and error panel and reruns the
            // check, which may start preparation or show the dialog.
            progressView.setVisibility(GONE);
            netWorkError.setVisibility(View.GONE);
            checkNetWork();
        }
    }

    /**
     * 在流量播放时弹出需要确认框
     */
    public void showNetWorkDialog() {
        // Does nothing after stop. Otherwise it pauses first, then shows the cached dialog if
        // there is one or builds a non-cancelable dialog the user must answer.
        if (isStop)
            return;
        pause();
        if (dialog != null) {
            dialog.show();
            return;
        }
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setCancelable(false);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_network, null);
        TextView bt_no_network = (TextView) inflate.findViewById(R.id.bt_close);
        TextView bt_network = (TextView) inflate.findViewById(R.id.bt_sure);
        dialog.setContentView(inflate);
        bt_no_network.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only dismisses; playback stays paused and needPlay stays false.
                dialog.dismiss();
            }
        });
        bt_network.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm hides the error panel and starts preparation, which sets needPlay so
                // onPrepared plays.
                netWorkError.setVisibility(View.GONE);
                initMediaPlayer();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void setSeek(boolean isSeek) {
        this.isSeek = isSeek;
    }

    /**
     * Called from surfaceCreated once the player exists and its listeners are installed.
     */
    public interface OnCreateSurface {
        public void onCreateFinish();
    }

    /**
     * Receives the played percentage computed in the buffering listener, which runs only when
     * seeking is enabled.
     */
    public interface ProgressChange{
        public void onProgressChanged(int progress);
    }
}
