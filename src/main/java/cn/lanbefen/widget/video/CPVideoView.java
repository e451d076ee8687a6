/*
 * Plays a network URL or a local asset on a SurfaceView inside an inflated layout, with a spinning
 * overlay shown while loading or buffering. The MediaPlayer is created in the surface callback,
 * which also attaches the prepared, buffering, info and error listeners. Playback requests are
 * posted with a 200 ms delay to the main looper and act on whichever player exists then. A URL
 * given before the surface exists is kept in playUrl and replayed once the player is created.
 * Progress reaches an optional ProgressChange listener as a percentage, and destory releases the
 * player and forgets the URL.
 */
package cn.lanbefen.widget.video;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import tv.lanbefen.utils.LogUtil;
import cn.lanbefen.widget.map.R;

import java.io.IOException;

public class CPVideoView extends RelativeLayout {

    private final static String TAG = "howay";


    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Null until surfaceCreated runs, and null again after destory(). getCurrentPosition then
     * reports 0.
     */
    public MediaPlayer mediaPlayer;


    /**
     * Read when the player is prepared and on every buffering update; see the listeners in
     * surfaceCreated.
     */
    private boolean isLoop = false;

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    //播放地址
    private String playUrl;
    private boolean isPause;

    private Context context;


    /**
     * Overlay with the spinning image; visible from construction until the video starts, and shown
     * again while buffering.
     */
    private FrameLayout progress_rl;
    private ImageView progressView;

    private int videoWidth;  //视频宽
    private int videoHeight; //视频高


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


    /**
     * Optional; receives percentages from the buffering listener only when the media reports a
     * positive duration.
     */
    private ProgressChange progressChange;

    public interface ProgressChange {
        /**
         * 监听播放进度
         */
        void onProgressChanged(int progress);
    }

    public void setProgressChange(ProgressChange progressChange) {
        this.progressChange = progressChange;
    }

    /**
     * Runs from every constructor: the layout must contain surfaceView, progress_rl and
     * progress_img, and the animation starts here so the overlay spins before any source is set.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.video_layout, this);

        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        progress_rl = (FrameLayout) findViewById(R.id.progress_rl);
        progressView = (ImageView) findViewById(R.id.progress_img);
        Animation animaition = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        progressView.startAnimation(animaition);

        surfaceHolder = surfaceView.getHolder();
        // The player's lifecycle follows this callback: it is created on the first surfaceCreated,
        // and later calls reuse it with the new holder.
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Calling playUrl before the listeners below are set works because it only
                    // posts a runnable; this callback runs on the main thread, so that runnable
                    // cannot start until the setup here has finished.
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                        LogUtil.log("howay======mediaPlayer init");
                        if (playUrl != null) {
                            playUrl(playUrl);
                        }
                    }
                    // Each surfaceCreated points the player at the current holder, so a recreated
                    // surface gets the display even when the player already existed.
                    holder.setFormat(PixelFormat.RGBX_8888);
                    mediaPlayer.setDisplay(holder);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);


                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            videoWidth = mediaPlayer.getVideoWidth();
                            videoHeight = mediaPlayer.getVideoHeight();
                            // Looping uses isLoop as it is at prepare time; a later setLoop only
                            // changes the end check in the buffering listener until the next
                            // prepare.
                            mp.setLooping(isLoop);

                            // A source with no video track reports width and height 0, so it is
                            // prepared but not started here and the overlay stays visible.
                            if (videoHeight != 0 && videoWidth != 0) {
                                mp.start();
                                progress_rl.setVisibility(INVISIBLE);
                            }
                            LogUtil.log("howay======on Prepared");
                        }
                    });
                    mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                        @Override
                        public void onSeekComplete(MediaPlayer mp) {
                            LogUtil.log("howay======onSeekComplete");
                        }
                    });

                    mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                        @Override
                        public void onBufferingUpdate(MediaPlayer mp, int percent) {
                            // Progress is computed only when buffering updates arrive, so the
                            // listener gets it at the buffering rate rather than on a timer.
                            int currentPostion = mediaPlayer.getCurrentPosition();
                            int duration = mediaPlayer.getDuration();
                            // A duration of 0 or less, as for media of unknown length, skips the
                            // whole block: nothing is reported and playback is not ended here.
                            if (duration > 0) {
                                // Integer percent: position 45000 ms of 90000 ms gives 50.
                                // position*100 fits in an int only up to about 21.47 million ms,
                                // roughly six hours.
                                int progress = currentPostion * 100 / duration;
                                Log.e(TAG, "howay====" + "position:" + currentPostion + ",,duration:" + duration);
                                Log.d(TAG + "=====" + progress + "% play", percent + "% buffer");
                                if (progressChange != null) {
                                    progressChange.onProgressChanged(progress);
                                }

                                // Reaching 100 means position is at or past duration; looping
                                // media jumps back to the start, otherwise the player is stopped
                                // and needs a new prepare before it can play again.
                                if (progress >= 100) {
                                    if (isLoop) {
                                        mediaPlayer.seekTo(0);
                                    } else {
                                        mediaPlayer.stop();
                                    }
                                }
                            }
                        }
                    });

                    // Returning true marks every info event as handled; buffering start and end
                    // toggle the overlay, and the other listed codes log and show a long toast.
                    mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            switch (what) {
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
                                case MediaPlayer.MEDIA_INFO_UNKNOWN:
                                    Log.v(TAG, "MEDIA_INFO_UNKNOWN extar is :" + extra);
                                    Toast.makeText(context, "MEDIA_INFO_UNKNOWN extar is :" + extra, Toast.LENGTH_LONG).show();
                                    break;

                                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                                    progress_rl.setVisibility(VISIBLE);     //缓冲时显示progress_rl
                                    break;

                                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                                    progress_rl.setVisibility(INVISIBLE);     //缓冲结束，progress_rl消失（视频正式开始播放）
                                    break;

                            }
                            return true;
                        }
                    });


                    // Errors are only logged, first by what and then by extra; returning false
                    // reports the error as unhandled to MediaPlayer, and no completion listener is
                    // set here.
                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            switch (what) {
                                case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                                    Log.d(TAG, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                                    break;
                                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                                    Log.d(TAG, "MEDIA_ERROR_SERVER_DIED");
                                    break;
                                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                                    Log.d(TAG, "MEDIA_ERROR_TIMED_OUT");
                                    break;
                                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                                    Log.d(TAG, "MEDIA_ERROR_UNKNOWN");
                                    break;
                                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                                    Log.d(TAG, "MEDIA_ERROR_UNSUPPORTED");
                                    break;
                                case MediaPlayer.MEDIA_ERROR_IO:
                                    Log.d(TAG, "MEDIA_ERROR_IO");
                                    break;
                                case MediaPlayer.MEDIA_ERROR_MALFORMED:
                                    Log.d(TAG, "MEDIA_ERROR_MALFORMED");
                                    break;
                            }

                            switch (extra) {
                                case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                                    Log.d(TAG, "MEDIA_INFO_BAD_INTERLEAVING");
                                    break;
                                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                                    Log.d(TAG, "MEDIA_INFO_METADATA_UPDATE");
                                    break;
                                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                                    Log.d(TAG, "MEDIA_INFO_BUFFERING_END");
                                    break;
                                case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                                    Log.d(TAG, "MEDIA_INFO_METADATA_UPDATE");
                                    break;
                                case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                                    Log.d(TAG, "MEDIA_INFO_NOT_SEEKABLE");
                                    break;
                                case MediaPlayer.MEDIA_INFO_UNKNOWN:
                                    Log.d(TAG, "MEDIA_INFO_UNKNOWN");
                                    break;
                                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                                    Log.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START");
                                    break;
                                case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                                    Log.d(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING");
                                    break;
                            }
                            return false;
                        }
                    });


                } catch (Exception e) {
                    // Any failure during setup is logged and swallowed, so the player may exist
                    // with only some of its listeners attached.
                    LogUtil.error(e);
                }
            }


            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }



            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
    }

    /**
     * 开始播放
     */
    public void play() {
        // Does nothing before the player exists; otherwise clears isPause and calls start, which
        // resumes a prepared or paused player.
        if (mediaPlayer != null) {
            isPause = false;
            mediaPlayer.start();
        }
    }

    /**
     * Null before any non-empty playUrl call and again after destory.
     */
    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * 播放网络视屏
     */
    public void playUrl(final String url) {
        try {
            // A null or empty URL only shows a toast and leaves the stored playUrl unchanged.
            if (url != null && url.length() > 0) {
                playUrl = url;

                // Runs on the main looper after 200 ms. The player is checked at that moment, so
                // if the surface is not ready yet the recorded playUrl is played once the player
                // is created.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mediaPlayer != null) {
                            try {
                                // reset returns the player to idle so a new source can be set even
                                // while another clip plays; two calls within 200 ms run in order
                                // and the later URL wins.
                                mediaPlayer.reset();
                                mediaPlayer.setDataSource(url);
                                // prepareAsync returns at once; the OnPreparedListener starts
                                // playback later.
                                mediaPlayer.prepareAsync();
                                Log.e("howay", "=======playurl");
                            } catch (IOException e) {
                                e.printStackTrace();
                                progress_rl.setVisibility(INVISIBLE);
                                Toast.makeText(context, "请检查播放地址", Toast.LENGTH_SHORT).show();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                progress_rl.setVisibility(INVISIBLE);
                                Toast.makeText(context, "请检查播放地址", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, 200);
            } else {
                Toast.makeText(context, "请检查播放地址", Toast.LENGTH_SHORT).show();
            }
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Bound to the main looper so the posted runnables touch the player and views on the UI
     * thread; handleMessage adds nothing, only postDelayed is used.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 播放本地视屏
     */
    public void play(final AssetFileDescriptor afd) {

        try {
            // The surrounding catch covers only posting. Exceptions thrown inside run() are not
            // caught here.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Unlike playUrl, the asset is not recorded, so if no player exists when this
                    // runs the request is dropped and surfaceCreated will not replay it.
                    if (mediaPlayer == null) {
                        return;
                    }
                    mediaPlayer.reset();
                    try {
                        // The caller must keep afd open until this runs 200 ms later, since its
                        // descriptor, offset and length are read only here.
                        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        // prepare is synchronous, so the main thread waits until the asset is
                        // ready.
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }, 200);

        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (mediaPlayer != null) {
            isPause = true;
            mediaPlayer.pause();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (mediaPlayer != null) {
            Log.e("howay", "=======mediaplayer stop");
            // seekTo before stop rewinds the position; after stop the player needs a new prepare
            // before play can start it.
            mediaPlayer.seekTo(0);
            mediaPlayer.stop();
        }
    }
    /**
     * 销毁播放
     */
    public void destory() {
        if (mediaPlayer != null) {
            Log.e("howay", "=======mediaplayer destory");
            // A released player cannot be reused, so the field is cleared; clearing playUrl too
            // means the next surfaceCreated builds a fresh player without replaying the old URL.
            mediaPlayer.release();
            mediaPlayer = null;
            playUrl = null;
        }
    }


    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        try {
            // MediaPlayer can throw in some states; any exception is logged and reported as not
            // playing.
            if (mediaPlayer != null)
                return mediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取当前进度
     */
    public int getCurrentPosition() {
        // 0 before surfaceCreated or after destory(), when there is no player.
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

}
