package player;

import listener.PlayerListener;
import playback.PlaybackState;

/**
 * Drives one player: keeps the state last pushed by the player, whether playback waits for a start
 * or a seek, and hands each change to its listener.
 */
public class PlayerController {
    public final PlaybackState playbackState = new PlaybackState();
    /** Playback starts once the player is ready. */
    public boolean pendingStart;
    /** A seek was asked for and has not completed. */
    public boolean pendingSeek;
    public boolean playing;
    public PlayerListener listener;

    public void dispatchState(PlaybackState state) {
        PlayerListener listener = this.listener;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        PlayerListener listener = this.listener;
        if (listener != null) {
            listener.onPlayingChanged(playing);
        }
    }

    public void cancelPending() {
        PlayerListener listener = this.listener;
        if (listener != null) {
            listener.onPendingCancelled(this.pendingStart, this.pendingSeek);
        }
    }
}
