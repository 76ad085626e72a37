package listener;

import playback.PlaybackState;

/** Receives what a PlayerController dispatches for its player. */
public interface PlayerListener {
    void onStateChanged(PlaybackState state);

    void onPlayingChanged(boolean playing);

    /** The start or seek the player waited for was dropped; the flags tell which was pending. */
    void onPendingCancelled(boolean pendingStart, boolean pendingSeek);
}
