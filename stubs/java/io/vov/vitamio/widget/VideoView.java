// Stand-in for the Vitamio SDK's VideoView (not served): a SurfaceView that shows nothing. setVideoURI
// opens a stand-in MediaPlayer and prepares it asynchronously on the main looper; onPrepared (and one
// buffering update of 100%) follow, then playback starts if start() was asked for. Position and duration
// come from the MediaPlayer, which advances with the clock and the playback speed.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Uri uri;
    private int videoQuality = MediaPlayer.VIDEOQUALITY_LOW;
    private MediaPlayer player;
    private boolean prepared;
    private boolean wantPlaying;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stored but never handed to the player, so it has no effect here, unlike Vitamio, where it
     * sets the decoding quality.
     */
    public void setVideoQuality(int quality) {
        this.videoQuality = quality;
    }

    public void setVideoURI(Uri uri) {
        release();
        this.uri = uri;
        final MediaPlayer mp = new MediaPlayer(getContext());
        mp.setDataSource(getContext(), uri);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(player);
                }
            }
        });
        player = mp;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (player != mp) {
                    return;
                }
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
                // One update of 100% at prepare time; Vitamio reports real buffering percentages
                // as a stream loads.
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(mp, 100);
                }
                if (wantPlaying) {
                    mp.start();
                }
            }
        });
    }

    public Uri getVideoURI() {
        return uri;
    }

    public void start() {
        wantPlaying = true;
        if (player != null && prepared) {
            player.start();
        }
    }

    public void pause() {
        wantPlaying = false;
        if (player != null && prepared) {
            player.pause();
        }
    }

    public void resume() {
        if (player == null && uri != null) {
            setVideoURI(uri);
        }
    }

    public void stopPlayback() {
        wantPlaying = false;
        release();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public long getDuration() {
        return player != null && prepared ? player.getDuration() : -1;
    }

    public long getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        onBufferingUpdateListener = l;
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }
}
