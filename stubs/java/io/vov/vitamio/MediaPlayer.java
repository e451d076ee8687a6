// Stand-in for the Vitamio SDK (not served): decodes nothing. It keeps the data source, the state and a
// play position that advances with the clock times the playback speed, from 0 up to the duration
// (setStandInDuration; 60 s by default), and reports completion on the main looper when the end is
// reached, as the SDK does.
package io.vov.vitamio;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class MediaPlayer {
    public static final int VIDEOQUALITY_LOW = -16;
    public static final int VIDEOQUALITY_MEDIUM = 0;
    public static final int VIDEOQUALITY_HIGH = 16;

    private static long standInDuration = 60000;

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Uri uri;
    private long duration;
    private volatile boolean playing;
    private volatile long basePosition;
    private volatile long startedAt;
    private volatile float speed = 1.0f;
    private OnCompletionListener onCompletionListener;
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            basePosition = duration;
            playing = false;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(MediaPlayer.this);
            }
        }
    };

    /** Hook for the start and tests: the length, in ms, of every media opened from now on. */
    public static void setStandInDuration(long durationMs) {
        standInDuration = durationMs;
    }

    public MediaPlayer(Context context) {
    }

    public void setDataSource(Context context, Uri uri) {
        this.uri = uri;
        this.duration = standInDuration;
        this.basePosition = 0;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public Uri getDataSource() {
        return uri;
    }

    public void start() {
        if (playing) {
            return;
        }
        if (basePosition >= duration) {
            basePosition = 0;
        }
        startedAt = SystemClock.uptimeMillis();
        playing = true;
        schedule();
    }

    public void pause() {
        if (!playing) {
            return;
        }
        basePosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public void stop() {
        pause();
        basePosition = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long msec) {
        basePosition = Math.max(0, Math.min(duration, msec));
        startedAt = SystemClock.uptimeMillis();
        if (playing) {
            schedule();
        }
    }

    public void setPlaybackSpeed(float speed) {
        if (playing) {
            basePosition = getCurrentPosition();
            startedAt = SystemClock.uptimeMillis();
        }
        this.speed = speed;
        if (playing) {
            schedule();
        }
    }

    public float getPlaybackSpeed() {
        return speed;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        // The position is clock time since start scaled by speed, not a decoded position, so it
        // advances even for a URI that cannot be read.
        long position = basePosition + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return Math.min(position, duration);
    }

    private void schedule() {
        handler.removeCallbacks(completion);
        if (speed > 0) {
            handler.postDelayed(completion, (long) Math.ceil((duration - getCurrentPosition()) / speed));
        }
    }

    public void release() {
        pause();
        handler.removeCallbacksAndMessages(null);
    }
}
