/*
 * Bridges engine callbacks to a single monitor session. onStageChanged wires the session's failure
 * and remote-gone callbacks to MonitorAction instances and launches a task on the scope;
 * onPlaybackChanged supplies the listener that a transport failure is reported to;
 * onContextChanged stops everything once. Mute changes are applied to every attached remote audio
 * track, with the session lock held only while reading and updating state.
 */
package app.duet.monitor;

import app.chat.SuspendTask;

import app.gartalin.BillingSource;
import app.gartalin.MediaSessionContext;
import app.gartalin.MonitorListener;
import app.gartalin.RoomGartaLinListener;
import app.gartalin.Singer;
import app.gartalin.StopReason;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import io.livekit.android.room.track.RemoteAudioTrack;

public final class MonitorEngineHandler implements RoomGartaLinListener {
    public final MediaSessionContext context;
    public Function1 listener;
    public final Function1 logger;
    public final DuetMonitorSession monitorRoom;
    public final CoroutineScope scope;
    /**
     * Set by the first onContextChanged; it makes the stop run once and suppresses
     * transport-failure reports afterwards.
     */
    public boolean stopped;

    public MonitorEngineHandler(MediaSessionContext context, DuetMonitorSession monitorRoom, CoroutineScope scope, Function1 logger) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(monitorRoom, "monitorRoom");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.context = context;
        this.monitorRoom = monitorRoom;
        this.scope = scope;
        this.logger = logger;
    }

    @Override
    public final void onEnabledChanged(boolean muted) {
        DuetMonitorSession session = this.monitorRoom;
        List list;
        double volume;
        synchronized (session.lock) {
            // An unchanged mute state returns before any track is touched or anything is logged.
            if (session.muted == muted) {
                return;
            }
            session.muted = muted;
            // Tracks are copied out under the lock so setVolume runs without holding it. For
            // example, muted true with two attached tracks sets both to volume 0.0 and logs
            // tracks=2.
            list = kotlin.collections.CollectionsKt.toList((Iterable) session.attachedTracks.values());
            volume = muted ? 0.0 : 1.0;
        }
        for (RemoteAudioTrack track : (List<RemoteAudioTrack>) list) {
            try {
                track.setVolume(volume);
            } catch (Throwable throwable) {
                kotlin.ResultKt.createFailure(throwable);
            }
        }
        String message = "monitor_mute_applied queue=" + session.queueSongId + " muted=" + muted + " tracks=" + list.size();
        session.logger.invoke(message);
    }

    @Override
    public final void onSingerChanged(Singer singer) {
        Intrinsics.checkNotNullParameter(singer, "role");
        Function1 function1 = this.logger;
        String message = "monitor_engine_participant_gone queue=" + this.context.queueSongId + " role=" + singer.getWireValue();
        function1.invoke(message);
    }

    @Override
    public final void onContextChanged(StopReason stopReason) {
        Intrinsics.checkNotNullParameter(stopReason, "reason");
        if (this.stopped) {
            return;
        }
        this.stopped = true;
        Function1 function1 = this.logger;
        String message = "monitor_engine_stop queue=" + this.context.queueSongId + " reason=" + stopReason;
        function1.invoke(message);
        // Clearing both callbacks first means a failure or remote-gone signal raised during stop
        // finds no listener.
        this.monitorRoom.setSecondaryListener(null);
        this.monitorRoom.setListener(null);
        this.monitorRoom.stop();
    }

    @Override
    public final void onPlaybackChanged(BillingSource billingSource) {
        // The argument becomes the listener that MonitorAction kind 0 calls with TRANSPORT_FAILED.
        this.listener = billingSource;
    }

    @Override
    public final void onStageChanged(MonitorListener monitorListener) {
        // Kind 0 serves as the secondary listener, reporting transport failure; kind 1 as the main
        // listener, logging that the remote side went away.
        this.monitorRoom.setSecondaryListener(new MonitorAction(this, 0)::invoke);
        this.monitorRoom.setListener(new MonitorAction(this, 1)::invoke);
        app.di.CoroutineLauncher.launch(this.scope, null, null, new SuspendTask(this, monitorListener, null, 23), 3);
    }
}
