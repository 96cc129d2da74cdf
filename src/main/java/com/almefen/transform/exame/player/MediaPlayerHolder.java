/*
 * Wraps one MediaPlayer, reused across files, tracking its own state value and pushing duration,
 * position and state changes to at most one listener. loadMedia must succeed before play, pause or
 * seeking do anything. A ticker on the main thread reports the position while playing; completion,
 * pause and release stop it. The chosen speed is stored and applied on every start on API 23 and
 * later.
 */
package com.almefen.transform.exame.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Plays one local file and reports its length, position (every 500 ms while playing) and state.
 * States: INVALID until a file is loaded, PLAYING, PAUSED, RESET, COMPLETED, PREPARED (loaded).
 */
public class MediaPlayerHolder {
    public static final int INVALID = -1, PLAYING = 0, PAUSED = 1, RESET = 2, COMPLETED = 3, PREPARED = 4;
    /**
     * Seek step in ms for backWard and forWard: five seconds.
     */
    private static final int STEP = 5000;

    /**
     * Bound to the main looper, so ticker reports reach the listener on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private PlaybackInfoListener mPlaybackInfoListener;
    private String path;
    private int state = INVALID;
    private float speed = 1f;

    /**
     * Stops rescheduling itself as soon as the state leaves PLAYING or the player is released, so
     * a stale post ends after one pass.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && state == PLAYING) {
                if (mPlaybackInfoListener != null) {
                    mPlaybackInfoListener.onPositionChanged(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, 500);
            }
        }
    };

    /** A listener set after loadMedia is told the length and state at once. */
    public void setmPlaybackInfoListener(PlaybackInfoListener listener) {
        mPlaybackInfoListener = listener;
        // A listener set before any successful load gets nothing here; it hears the duration at
        // the next loadMedia.
        if (listener != null && mediaPlayer != null && state != INVALID) {
            listener.onTotalDuration(mediaPlayer.getDuration());
            listener.onStateChanged(state);
        }
    }

    public void loadMedia(String path) {
        this.path = path;
        // The player and its completion listener are created once; later loads reset the same
        // player instead of making a new one.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    handler.removeCallbacks(ticker);
                    // After completion the state is not INVALID, so play() starts the file again
                    // from the beginning.
                    setState(COMPLETED);
                    if (mPlaybackInfoListener != null) {
                        mPlaybackInfoListener.onPositionChanged(0);
                        mPlaybackInfoListener.onPlaybackCompleted();
                    }
                }
            });
        } else {
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setDataSource(path);
            // prepare() is synchronous and blocks the calling thread until the file is ready.
            mediaPlayer.prepare();
        } catch (Exception e) {
            Log.w("MediaPlayerHolder", "cannot load " + path + ": " + e);
            // A failed load leaves the state INVALID, so play and seeks are ignored until a later
            // load succeeds.
            setState(INVALID);
            return;
        }
        if (mPlaybackInfoListener != null) {
            mPlaybackInfoListener.onTotalDuration(mediaPlayer.getDuration());
            mPlaybackInfoListener.onPositionChanged(0);
        }
        // Duration and position 0 are reported before the PREPARED state, so a listener can size
        // its progress bar first.
        setState(PREPARED);
    }

    public void play() {
        // The isPlaying check keeps a second play() from posting a second ticker.
        if (mediaPlayer == null || state == INVALID || mediaPlayer.isPlaying()) return;
        mediaPlayer.start();
        setState(PLAYING);
        // Applied after start() so the stored speed takes effect on every play.
        applySpeed();
        // post() instead of postDelayed gives an immediate position report, then one every 500 ms.
        handler.post(ticker);
    }

    public void pause() {
        if (mediaPlayer != null && state == PLAYING) {
            mediaPlayer.pause();
            handler.removeCallbacks(ticker);
            setState(PAUSED);
        }
    }

    /** Kept for the next play() while not playing: a new speed would otherwise start playback. */
    public void setPlayerSpeed(float speed) {
        this.speed = speed;
        if (state == PLAYING) applySpeed();
    }

    public void backWard() {
        seekBy(-STEP);
    }

    public void forWard() {
        seekBy(STEP);
    }

    /** Back to the start of the loaded file; does nothing after release(). */
    public void reset() {
        if (mediaPlayer != null && path != null) {
            handler.removeCallbacks(ticker);
            // Reloading resets the player to position 0; the listener gets the load reports first,
            // then RESET.
            loadMedia(path);
            setState(RESET);
        }
    }

    public void release() {
        handler.removeCallbacks(ticker);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Set directly rather than through setState, so the listener is not told; a later
        // loadMedia builds a new player.
        state = INVALID;
    }

    private void seekBy(int ms) {
        if (mediaPlayer == null || state == INVALID) return;
        // Clamped to [0, duration]. Example: duration 60000, position 3000, backWard asks for
        // -2000 and seeks to 0; position 58000 with forWard seeks to 60000.
        int to = Math.max(0, Math.min(mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition() + ms));
        mediaPlayer.seekTo(to);
        if (mPlaybackInfoListener != null) mPlaybackInfoListener.onPositionChanged(to);
    }

    private void applySpeed() {
        // PlaybackParams needs API 23 (M); below that the speed is stored but never applied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        try {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (Exception e) {
            Log.w("MediaPlayerHolder", "speed " + speed + ": " + e);
        }
    }

    private void setState(int state) {
        this.state = state;
        if (mPlaybackInfoListener != null) mPlaybackInfoListener.onStateChanged(state);
    }
}
