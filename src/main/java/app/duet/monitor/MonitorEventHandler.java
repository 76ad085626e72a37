/*
 * Collects room events for one monitor session and turns them into session calls: a subscribed
 * track is attached, an unsubscribed remote audio track is removed from the attached map and
 * triggers release, the monitor participant leaving triggers release, and a room disconnect is
 * logged and, if the session was running, reported to the secondary listener. Other events are
 * ignored, and emit returns Unit.
 */
package app.duet.monitor;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import io.livekit.android.room.participant.RemoteParticipant;

import io.livekit.android.room.track.RemoteAudioTrack;
import io.livekit.android.room.track.Track;
import io.livekit.android.events.RoomEvent;

public final class MonitorEventHandler implements FlowCollector {
    public final DuetMonitorSession monitorRoom;

    public MonitorEventHandler(DuetMonitorSession duetMonitorSession) {
        this.monitorRoom = duetMonitorSession;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        RoomEvent event = (RoomEvent) value;
        if (event instanceof RoomEvent.TrackSubscribed) {
            DuetMonitorSession session = this.monitorRoom;
            RoomEvent.TrackSubscribed subscribed = (RoomEvent.TrackSubscribed) event;
            Track track = subscribed.getTrack();
            RemoteParticipant participant = subscribed.getParticipant();
            session.attachRemoteTrack(track, participant);
        } else {
            // One flag serves two branches: a track actually removed from the map, or a disconnect
            // that happened while the session was RUNNING.
            boolean removed = false;
            if (event instanceof RoomEvent.TrackUnsubscribed) {
                DuetMonitorSession session = this.monitorRoom;
                Track track = ((RoomEvent.TrackUnsubscribed) event).getTrack();
                Track remoteTrack;
                if (track instanceof RemoteAudioTrack) {
                    remoteTrack = (RemoteAudioTrack) track;
                } else {
                    remoteTrack = null;
                }
                // Only remote audio tracks are looked up; other track types pass through with no
                // effect.
                if (remoteTrack != null) {
                    synchronized (session.lock) {
                        Map attachedTracks = session.attachedTracks;
                        String key = remoteTrack.getSid();
                        // Tracks are keyed by their sid, falling back to the name
                        if (attachedTracks.remove(key == null ? remoteTrack.getName() : key) != null) {
                            removed = true;
                        }
                    }
                    // Logging and release happen outside the lock and only when the key was
                    // present, so an unknown or already removed track does nothing.
                    if (removed) {
                        session.logger.invoke("monitor_remote_detached queue=" + session.queueSongId);
                        session.release();
                    }
                }
            } else if (event instanceof RoomEvent.ParticipantDisconnected) {
                DuetMonitorSession session = this.monitorRoom;
                RemoteParticipant participant = ((RoomEvent.ParticipantDisconnected) event).getParticipant();
                // Departures of other participants are ignored.
                if (session.isMonitorParticipant(participant)) {
                    this.monitorRoom.release();
                }
            } else if (event instanceof RoomEvent.Disconnected) {
                DuetMonitorSession session;
                synchronized (this.monitorRoom.lock) {
                    session = this.monitorRoom;
                    // A disconnect counts as unexpected only while RUNNING; in any other state it
                    // is logged with unexpected=false and no listener is told.
                    if (session.state == DuetMonitorSession.State.RUNNING) {
                        removed = true;
                    }
                }
                session.logger.invoke("monitor_room_disconnected queue=" + this.monitorRoom.queueSongId + " unexpected=" + removed);
                if (removed) {
                    MonitorSessionListener action = this.monitorRoom.getSecondaryListener();
                    if (action != null) {
                        action.onReleased();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
