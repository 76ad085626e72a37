/*
 * Base class for players that holds the playing flag, the volume and an optional PlayerController,
 * and leaves loading, playback, seeking and scaling to subclasses. setVolume always records the
 * level. When a controller is attached and the subclass is not ready, it also pushes the new
 * volume, with the current position and duration, into the controller's playback state and
 * dispatches it. togglePlayback either sets the controller to not playing or, when a start or seek
 * is pending, cancels that pending work instead.
 */
package com.fenmevik.karaoke.data.common;

import controls.DurationControl;
import controls.PositionControl;
import controls.ScaleControl;
import controls.StatusControl;
import controls.VolumeControl;
import listener.PlayerListener;
import playback.PlaybackState;
import player.PlayerController;

public abstract class PlayerBase implements VolumeControl, PositionControl, DurationControl, ScaleControl, StatusControl {
    public boolean playing;
    public int volume;
    public PlayerController controller;
    /** Set by a subclass once its player has loaded the item; position and duration read 0 before. */
    public boolean prepared;
    /** The playback status a subclass reports through getStatus. */
    public int status;

    @Override
    public final void setVolume(int volumeLevel) {
        this.volume = volumeLevel;
        PlayerController controller = this.controller;
        // Dispatch happens only when the level actually differs from the controller's. For
        // example, setting 40 when the controller already holds 40 just stores the field.
        if (controller != null && !isReady() && controller.playbackState.volume != volumeLevel) {
            PlaybackState playbackState = controller.playbackState;
            playbackState.update(getPosition(), volumeLevel, getDuration());
            controller.dispatchState(controller.playbackState);
        }
    }

    @Override
    public final void togglePlayback() {
        PlayerController controller = this.controller;
        if (controller != null) {
            // With no pending start or seek, the call only turns playing off on the controller.
            // Otherwise the pending work is cancelled and the playing state is left unchanged.
            if (!controller.pendingStart && !controller.pendingSeek) {
                controller.setPlaying(false);
                return;
            }
            controller.cancelPending();
            // Both flags are cleared after cancelPending, so the next call takes the stop path.
            controller.pendingStart = false;
            controller.pendingSeek = false;
        }
    }

    public abstract int getStatus();

    public abstract long getPosition();

    public abstract long getDuration();

    public abstract boolean applyListener(PlayerListener playerListener);

    public abstract boolean isReady();

    public abstract void prepare();

    public abstract void release();

    public abstract void setListener(PlayerListener playerListener);

    public abstract void start();

    public abstract void pause();

    public abstract void seekTo(long positionMs);

    public abstract void setScale(float scaleX, float scaleY);

    public abstract void stop();
}
