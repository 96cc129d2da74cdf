package com.almefen.transform.exame.player;

/**
 * Reports of MediaPlayerHolder. Times are in ms; states are the MediaPlayerHolder constants.
 */
public abstract class PlaybackInfoListener {

    public void onTotalDuration(int duration) {
    }

    public void onPositionChanged(int position) {
    }

    public void onStateChanged(int state) {
    }

    public void onPlaybackCompleted() {
    }
}
