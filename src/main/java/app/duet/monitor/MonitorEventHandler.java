package app.duet.monitor;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import pt.c2_2;

import rt.b0_2;
import rt.n0_2;

/**
 * Handles room events. A subscribed track is attached. The session is released when an attached
 * track is removed or the monitor participant leaves. An unexpected disconnect is reported.
 */
public final class MonitorEventHandler implements FlowCollector {
    public final DuetMonitorSession monitorRoom;

    public MonitorEventHandler(DuetMonitorSession duetMonitorSession) {
        this.monitorRoom = duetMonitorSession;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        gt.e_2 event = (gt.e_2) value;
        if (event instanceof gt.e_2.x_2) {
            DuetMonitorSession session = this.monitorRoom;
            gt.e_2.x_2 subscribed = (gt.e_2.x_2) event;
            n0_2 track = subscribed.a;
            c2_2 participant = subscribed.b;
            session.attachRemoteTrack(track, participant);
        } else {
            // This flag means "a track was removed" in the unsubscribe branch and "the session was
            // RUNNING" in the disconnect branch.
            boolean removed = false;
            if (event instanceof gt.e_2.c0_2) {
                DuetMonitorSession session = this.monitorRoom;
                n0_2 track = ((gt.e_2.c0_2) event).a;
                n0_2 remoteTrack;
                // Tracks that are not b0_2 are ignored.
                if (track instanceof b0_2) {
                    remoteTrack = (b0_2) track;
                } else {
                    remoteTrack = null;
                }
                if (remoteTrack != null) {
                    synchronized (session.lock) {
                        Map attachedTracks = session.attachedTracks;
                        String key = remoteTrack.g;
                        // Tracks are keyed by their sid, falling back to the name
                        if (attachedTracks.remove(key == null ? remoteTrack.e : key) != null) {
                            removed = true;
                        }
                    }
                    // Logging and release happen outside the lock, and only when the track was
                    // actually attached. An unknown track causes no release.
                    if (removed) {
                        session.logger.invoke("monitor_remote_detached queue=" + session.queueSongId);
                        session.release();
                    }
                }
            } else if (event instanceof gt.e_2.j_2) {
                DuetMonitorSession session = this.monitorRoom;
                c2_2 participant = ((gt.e_2.j_2) event).a;
                if (session.isMonitorParticipant(participant)) {
                    this.monitorRoom.release();
                }
            } else if (event instanceof gt.e_2.e_3) {
                DuetMonitorSession session;
                // The state is read under the lock and the callback runs outside it. A disconnect
                // counts as unexpected only while RUNNING. The callback is null once the engine
                // handler has stopped.
                synchronized (this.monitorRoom.lock) {
                    session = this.monitorRoom;
                    if (session.state == DuetMonitorSession.State.RUNNING) {
                        removed = true;
                    }
                }
                session.logger.invoke("monitor_room_disconnected queue=" + this.monitorRoom.queueSongId + " unexpected=" + removed);
                if (removed) {
                    MonitorAction action = this.monitorRoom.secondaryRoom;
                    if (action != null) {
                        action.invoke();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
