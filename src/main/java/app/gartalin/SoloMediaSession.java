package app.gartalin;

import app.binding.view.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The media of a duet song that the owner sings alone (no partner, so no monitor room): it starts
 * at once, and only reports a stop that it was not asked for.
 */
public final class SoloMediaSession implements RoomGartaLinListener {
    public final MediaSessionContext context;
    /** Told why the media stopped; set by the controller before the start. */
    public BillingSource stopListener;
    public boolean muted;
    public boolean stopped;

    public SoloMediaSession(MediaSessionContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public final void onContextChanged(StopReason stopReason) {
        // A stop the controller asked for is not reported back to it.
        if (this.stopped) {
            return;
        }
        this.stopped = true;
        this.stopListener = null;
        AppUtilsKt.logMessage("[duetV2] solo_media_stop queue=" + this.context.queueSongId + " reason=" + stopReason);
    }

    @Override
    public final void onEnabledChanged(boolean muted) {
        this.muted = muted;
    }

    @Override
    public final void onPlaybackChanged(BillingSource billingSource) {
        this.stopListener = billingSource;
    }

    @Override
    public final void onSingerChanged(Singer singer) {
        AppUtilsKt.logMessage("[duetV2] solo_media_singer queue=" + this.context.queueSongId + " role=" + singer);
    }

    @Override
    public final void onStageChanged(MonitorListener monitorListener) {
        // Nothing to connect: the local media runs as soon as it is asked to.
        monitorListener.invoke(!this.stopped);
    }
}
