/*
 * Tracks one room slot's duet playback, holding the current PlaybackState and RoomPlaybackEvent
 * directive and publishing each real change through setState and setDirective to optional
 * EngineCallback listeners. onAccepted moves an active session into solo mode when the accepted
 * context matches the pending one. tryStopPlayback reads the song id, state version and role from
 * the current directive and sends a stop command only for a program-publishing role. resetSession
 * clears all pending-request fields and bumps generation. It then tells the old session what
 * happened, and only after that sets the idle directive and the new state.
 */
package app.gartalin;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashSet;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;

public final class DuetController {

    public final int roomId;

    public final int slot;

    public final EngineFactory engineFactory;

    public final Observer commands;

    public final Function0 settingsProvider;

    /**
     * Starts as Idle2.Idle; the shown methods change it only through setState, so stateListener
     * hears every change.
     */
    public PlaybackState state;

    /**
     * Starts as NoDirective.IDLE and is changed only through setDirective, so directiveListener
     * hears every change.
     */
    public RoomPlaybackEvent directive;

    /**
     * May be null, in which case state changes are stored without notifying anyone; when set it is
     * invoked synchronously inside setState.
     */
    public EngineCallback stateListener;

    public EngineCallback directiveListener;

    public final LiveDuetMetrics stats;

    /**
     * Incremented once on every resetSession call, including resets when there was nothing active.
     */
    public long generation;

    public RoomGartaLinListener activeSession;

    public MediaSessionContext pendingRequest;

    public boolean awaitingResponse;

    public String pendingSongId;

    public String pendingRequestId;

    public final LinkedHashSet seenIds;

    public DuetController(int i, int i2, EngineFactory engineFactory, Observer commands, Function0 settingsProvider) {
        Intrinsics.checkNotNullParameter(engineFactory, "engineFactory");
        Intrinsics.checkNotNullParameter(commands, "commands");
        Intrinsics.checkNotNullParameter(settingsProvider, "settingsProvider");
        this.roomId = i;
        this.slot = i2;
        this.engineFactory = engineFactory;
        this.commands = commands;
        this.settingsProvider = settingsProvider;
        this.state = Idle2.Idle;
        this.directive = NoDirective.IDLE;
        this.stats = new LiveDuetMetrics(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 2047, null);
        this.seenIds = new LinkedHashSet<>();
    }

    /**
     * Trims surrounding whitespace and returns the trimmed text, or null for null, empty or
     * whitespace-only input; for example "  ab " gives "ab" and "   " gives null.
     */
    public static String nonBlankOrNull(String str) {
        if (str != null) {
            String string = StringsKt.trim((CharSequence) str).toString();
            if (string != null && string.length() > 0) {
                return string;
            }
        }
        return null;
    }

    /** Переводит активную сессию в соло-режим, если контекст совпадает с ожидаемым. */
    public final void onAccepted(MediaSessionContext mediaSessionContext) {
        RoomGartaLinListener roomGartaLinListener = this.activeSession;
        // Stops when there is no active session, when the context differs from pendingRequest, or
        // when the state is already DegradedSolo, so a repeated acceptance does not notify the
        // session a second time.
        if (roomGartaLinListener == null || !Intrinsics.areEqual(this.pendingRequest, mediaSessionContext) || (this.state instanceof PlaybackState.DegradedSolo)) {
            return;
        }
        // The session is switched to singer B before the state changes, so the state listener only
        // sees DegradedSolo after the session has been updated.
        roomGartaLinListener.onSingerChanged(Singer.SINGER_B);
        setState(new PlaybackState.DegradedSolo(mediaSessionContext));
    }

    /** Отправляет команду остановки, если текущая роль публикует программу. */
    public final boolean tryStopPlayback() {
        RoomPlaybackEvent directive = this.directive;

        // A null triple is left only for the NoDirective.IDLE case and means there is nothing to
        // stop.
        Triple triple = null;
        if (directive instanceof RoomPlaybackEvent.Preparing) {
            RoomPlaybackEvent.Preparing preparing = (RoomPlaybackEvent.Preparing) directive;
            triple = new Triple(preparing.preparation.context.queueSongId, Integer.valueOf(preparing.preparation.stateVersion), preparing.preparation.context.role);
        } else if (directive instanceof RoomPlaybackEvent.Scheduled) {
            triple = new Triple(((RoomPlaybackEvent.Scheduled) directive).playback.context.queueSongId, Integer.valueOf(((RoomPlaybackEvent.Scheduled) directive).playback.stateVersion), ((RoomPlaybackEvent.Scheduled) directive).playback.context.role);
        } else if (!Intrinsics.areEqual(directive, NoDirective.IDLE)) {
            // Any other RoomPlaybackEvent subtype ends up here and throws instead of being
            // ignored.
            throw new NoWhenBranchMatchedException();
        }
        if (triple == null) {
            return false;
        }
        // Roles that do not publish the program return false without sending anything.
        if (!((Singer) triple.getThird()).isProgramPublisher()) {
            return false;
        }
        String queueSongId = (String) triple.getFirst();
        int stateVersion = ((Number) triple.getSecond()).intValue();
        GartaLinV2Controller controller = (GartaLinV2Controller) this.commands;
        Intrinsics.checkNotNullParameter(queueSongId, "queueSongId");
        // playbackAbortCommands is counted only when sendCommand reports success; a failed send
        // returns false with the stats unchanged.
        if (GartaLinV2Controller.sendCommand(controller, CommandType.STOP_PLAYBACK, queueSongId, null, null, null, stateVersion, 60)) {
            this.stats.playbackAbortCommands++;
            return true;
        }
        return false;
    }

    /** Сбрасывает текущую сессию, выставляет пустую директиву и новое состояние. */
    public final void resetSession(StopReason reason, PlaybackState state) {
        RoomGartaLinListener roomGartaLinListener = this.activeSession;
        LiveDuetMetrics liveDuetMetrics = this.stats;
        // Captured before the fields are cleared: it is 1 if either a session or a pending request
        // existed, so mediaStops counts only resets that actually stopped something.
        int i = roomGartaLinListener == null && this.pendingRequest == null ? 0 : 1;
        this.generation++;
        this.pendingRequest = null;
        this.awaitingResponse = false;
        this.pendingSongId = null;
        this.pendingRequestId = null;
        this.activeSession = null;
        // The local copy is used because activeSession was already nulled; the old session hears
        // null playback first, then the stop reason.
        if (roomGartaLinListener != null) {
            roomGartaLinListener.onPlaybackChanged(null);
        }
        if (roomGartaLinListener != null) {
            roomGartaLinListener.onContextChanged(reason);
        }
        if (i != 0) {
            liveDuetMetrics.mediaStops++;
        }
        // The directive is published before the state, so directiveListener fires before
        // stateListener for one reset.
        setDirective(NoDirective.IDLE);
        setState(state);
    }

    public final void setState(PlaybackState playbackState) {
        // The comparison uses equals, so an equal but distinct state object causes no assignment
        // and no notification.
        if (Intrinsics.areEqual(this.state, playbackState)) {
            return;
        }
        this.state = playbackState;
        EngineCallback engineCallback = this.stateListener;
        if (engineCallback != null) {
            engineCallback.invoke(playbackState);
        }
    }

    public final void setDirective(RoomPlaybackEvent roomPlaybackEvent) {
        if (Intrinsics.areEqual(this.directive, roomPlaybackEvent)) {
            return;
        }
        this.directive = roomPlaybackEvent;
        EngineCallback engineCallback = this.directiveListener;
        if (engineCallback != null) {
            engineCallback.invoke(roomPlaybackEvent);
        }
    }
}
