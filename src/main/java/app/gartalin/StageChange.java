package app.gartalin;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handed to a duet song's media when its start is asked for: told whether the media started.
 * Only the start the controller still holds (generation and context) counts. A started media
 * becomes active and reports itself ready (REPORT_MEDIA_READY for the Preparing directive's asset
 * and version), or continues solo when the server scheduled a solo start meanwhile; a failed
 * start resets the controller.
 */
public final class StageChange implements MonitorListener {
    public final DuetController controller;
    public final RoomGartaLinListener media;
    public final MediaSessionContext context;
    public final long generation;

    public StageChange(DuetController controller, RoomGartaLinListener media, MediaSessionContext context, long generation) {
        this.controller = controller;
        this.media = media;
        this.context = context;
        this.generation = generation;
    }

    @Override
    public final Unit invoke(Boolean started) {
        DuetController c = this.controller;
        if (c.generation != this.generation || !Intrinsics.areEqual(c.pendingRequest, this.context) || c.activeSession != this.media) {
            return Unit.INSTANCE;
        }
        if (!started) {
            c.stats.mediaStartFailures += 1L;
            c.resetSession(StopReason.TRANSPORT_FAILED, StopRequested.StopRequested);
            return Unit.INSTANCE;
        }
        c.stats.mediaStartSuccesses += 1L;
        c.setState(new PlaybackState.MediaActive(this.context));
        if (c.awaitingResponse) {
            c.onAccepted(this.context);
            return Unit.INSTANCE;
        }
        RoomPlaybackEvent directive = c.directive;
        if (directive instanceof RoomPlaybackEvent.Preparing) {
            PlaybackPreparation preparation = ((RoomPlaybackEvent.Preparing) directive).preparation;
            if (Intrinsics.areEqual(preparation.context, this.context) && !preparation.localMediaReady
                    && GartaLinV2Controller.sendCommand((GartaLinV2Controller) c.commands, CommandType.REPORT_MEDIA_READY, this.context.queueSongId, null, preparation.assetHash, null, preparation.stateVersion, 52)) {
                c.stats.mediaReadyCommands += 1L;
            }
        }
        return Unit.INSTANCE;
    }
}
