/*
 * Runs once per room snapshot, as a Function0 built with the presenter, the snapshot and a flag.
 * It logs a summary. When the flag is set it compares the snapshot with the previous one stored
 * for the same queue song and may raise a user notice. It stores the snapshot and fires the
 * presenter's request, activation and preload callbacks at most once per queue song. It then
 * passes the cancel and dismiss callbacks the current state and drives the presenter's
 * DuetController, which starts, schedules or resets the local media session. Last, it refreshes
 * the stage. The presenter's maps and sets are state shared with every other snapshot handled by
 * the same presenter.
 */
package app.gartalin;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;

import app.binding.view.AppUtilsKt;
import app.chat.ActionDispatcher2;
import app.duet.monitor.DuetMonitorSession;
import app.duet.monitor.MonitorEngineHandler;
import app.duet.monitor.MonitorTokenRepository;
import app.room.DuetRoomHandler;
import app.room.RoomTaskFunction;
import audio.NativePcmBuffer;
import com.fenmevik.karaoke.data.remote.ApiService;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class QueueSnapshotHandler implements kotlin.jvm.functions.Function0 {
    /**
     * When false, the transition comparison and the notice are skipped, but the snapshot is still
     * stored and every later step still runs.
     */
    public final boolean detectTransitions;
    public final RoomSnapshot snapshot;
    public final GartaLinStagePresenter presenter;

    public QueueSnapshotHandler(GartaLinStagePresenter gartaLinStagePresenter, RoomSnapshot roomSnapshot, boolean detectTransitions) {
        this.presenter = gartaLinStagePresenter;
        this.snapshot = roomSnapshot;
        this.detectTransitions = detectTransitions;
    }

    @Override
    public final Object invoke() {
        // Keyed by queue song id, holding the last snapshot seen for that song; it serves as the
        // previous snapshot for the comparison below.
        HashMap songsByQueueId = this.presenter.songsByQueueId;
        int userId = this.presenter.userId;
        RoomSnapshot roomSnapshot = this.snapshot;
        GartaLinV2Session gartaLinV2Session = roomSnapshot.session;
        List list = roomSnapshot.requests;
        String queueSongId = gartaLinV2Session.queueSongId;
        String sessionId = gartaLinV2Session.sessionId;
        int stateVersion = gartaLinV2Session.stateVersion;
        DuetPhase pairingState = gartaLinV2Session.pairingState;
        PlaybackStatusHolder playerService = gartaLinV2Session.playback;
        PlaybackPhase playbackPhase = playerService.phase;
        GartaLinUser owner = gartaLinV2Session.owner;
        int ownerUserId = owner.userId;
        GartaLinUser selectedPartner = gartaLinV2Session.selectedPartner;
        StringBuilder sb = com.google.android.gms.internal.cast.h0_2.l("snapshot queue=", queueSongId, " v=");
        sb.append(stateVersion).append(" pairing=").append(pairingState.getWireValue()).append(" playback=").append(playbackPhase.getWireValue()).append(" owner=").append(ownerUserId).append(" partner=");
        // A null selected partner is logged as the text null, because the ternary appends a null
        // Integer.
        this.presenter.logger.invoke(sb.append(selectedPartner != null ? Integer.valueOf(selectedPartner.userId) : null).append(" requests=").append(list.size()).toString());
        if (this.detectTransitions) {
            // Compare with the previous snapshot of the same session to report transitions to the user
            RoomSnapshot previousSnapshot = (RoomSnapshot) songsByQueueId.get(queueSongId);
            DuetFailureReason duetFailureReason = null;
            if (previousSnapshot != null) {
                GartaLinV2Session gartaLinV2Session2 = previousSnapshot.session;
                // A notice is only derived against an older state of the very same session and
                // queue song. Example: previous v=5 and new v=5, or a different sessionId, gives
                // no notice at all.
                if (gartaLinV2Session2.sessionId.equals(sessionId) && gartaLinV2Session2.queueSongId.equals(queueSongId) && stateVersion > gartaLinV2Session2.stateVersion) {
                    // True when the local user owns the session; several notices go only to the
                    // owner, and REQUEST_NO_LONGER_AVAILABLE goes only to a user who is not the
                    // owner.
                    boolean z = userId == ownerUserId;
                    GartaLinUser previousPartner = gartaLinV2Session2.selectedPartner;
                    Integer numValueOf = previousPartner != null ? Integer.valueOf(previousPartner.userId) : null;
                    String selectedRequestId = gartaLinV2Session2.selectedRequestId;
                    GartaLinRequest gartaLinRequest2 = null;
                    // Looks for the previously selected request, now rejected with code
                    // media_not_ready after the session fell back to SOLO. Only the first request
                    // with that id is checked, and the search is skipped if nothing was selected
                    // before.
                    if (selectedRequestId != null && pairingState == DuetPhase.SOLO) {
                        Iterator it3 = list.iterator();
                        while (it3.hasNext()) {
                            GartaLinRequest gartaLinRequest = (GartaLinRequest) it3.next();
                            if (gartaLinRequest.requestId.equals(selectedRequestId) && gartaLinRequest.state == RequestStatus.REJECTED && kotlin.jvm.internal.Intrinsics.areEqual(gartaLinRequest.rejectionCode, "media_not_ready")) {
                                gartaLinRequest2 = gartaLinRequest;
                                break;
                            }
                        }
                    }
                    // If that rejected request belongs to the local user, that user gets
                    // LOCAL_MEDIA_NOT_READY; otherwise only the owner gets the partner variant.
                    // Example: owner 7, requester 9, local user 7 gives
                    // PARTNER_MEDIA_NOT_READY_CONTINUE_SOLO.
                    if (gartaLinRequest2 == null || userId != gartaLinRequest2.requester.userId) {
                        duetFailureReason = (gartaLinRequest2 == null || !z) ? null : DuetFailureReason.PARTNER_MEDIA_NOT_READY_CONTINUE_SOLO;
                    } else {
                        duetFailureReason = DuetFailureReason.LOCAL_MEDIA_NOT_READY;
                    }
                    // The fallback checks run in order and the first match wins, so a duet that
                    // turns into a solo performance is reported as partner-left and never as
                    // request-unavailable.
                    if (duetFailureReason == null) {
                        DuetPhase pairingState2 = gartaLinV2Session2.pairingState;
                        DuetPhase duetPhase2 = DuetPhase.SINGING_DUET;
                        if (pairingState2 == duetPhase2 && pairingState == DuetPhase.SINGING_SOLO && z) {
                            duetFailureReason = DuetFailureReason.PARTNER_LEFT_CONTINUE_SOLO;
                        } else if (pairingState2 == DuetPhase.PAIRED && pairingState == DuetPhase.MATCHING && numValueOf != null && selectedPartner == null && z) {
                            duetFailureReason = DuetFailureReason.PARTNER_LEFT_BEFORE_START;
                        } else if (pairingState2 == duetPhase2 && pairingState == DuetPhase.ENDED && numValueOf != null && userId == numValueOf.intValue()) {
                            duetFailureReason = DuetFailureReason.DUET_ENDED;
                        } else {
                            // Last case: a non-owner whose own request was open before, and which
                            // is now rejected or whose session moved to SOLO, SINGING_SOLO or
                            // ENDED. Example: PENDING before, REJECTED now, pairing MATCHING gives
                            // REQUEST_NO_LONGER_AVAILABLE; if the request simply vanished while
                            // pairing stays MATCHING, no notice.
                            GartaLinRequest gartaLinRequest3 = null;
                            Iterator it5 = previousSnapshot.requests.iterator();
                            while (it5.hasNext()) {
                                GartaLinRequest next2 = (GartaLinRequest) it5.next();
                                // Only the user's first request in each list is considered; a
                                // second request by the same user is ignored.
                                if (next2.requester.userId == userId) {
                                    gartaLinRequest3 = next2;
                                    break;
                                }
                            }
                            GartaLinRequest gartaLinRequest4 = null;
                            Iterator it6 = list.iterator();
                            while (it6.hasNext()) {
                                GartaLinRequest next3 = (GartaLinRequest) it6.next();
                                if (next3.requester.userId == userId) {
                                    gartaLinRequest4 = next3;
                                    break;
                                }
                            }
                            boolean z2 = (gartaLinRequest3 != null ? gartaLinRequest3.state : null) == RequestStatus.PENDING || (gartaLinRequest3 != null ? gartaLinRequest3.state : null) == RequestStatus.SELECTED;
                            boolean z3 = (gartaLinRequest4 != null ? gartaLinRequest4.state : null) == RequestStatus.REJECTED;
                            boolean zContains = kotlin.collections.ArraysKt.toSet(new DuetPhase[]{DuetPhase.SOLO, DuetPhase.SINGING_SOLO, DuetPhase.ENDED}).contains(pairingState);
                            duetFailureReason = (z || !z2 || (!z3 && !zContains)) ? null : DuetFailureReason.REQUEST_NO_LONGER_AVAILABLE;
                        }
                    }
                }
            }
            if (duetFailureReason != null) {
                this.presenter.onNotice.invoke(duetFailureReason);
            }
        }
        // Stored after the comparison, so the next snapshot for this queue song is compared
        // against this one; storing earlier would compare the snapshot with itself.
        songsByQueueId.put(queueSongId, roomSnapshot);
        // Set.add returns true only when the id was absent, so onRequest fires once per queue song
        // id while it stays in notifiedSongIds.
        if (this.presenter.notifiedSongIds.add(queueSongId)) {
            DuetRoomHandler duetRoomHandlerOnRequest = this.presenter.onRequest;
            if (duetRoomHandlerOnRequest != null) {
                duetRoomHandlerOnRequest.dispatch(queueSongId);
            }
        }
        if (ownerUserId == userId && playbackPhase == PlaybackPhase.IDLE) {
            // Some pairing states ask the owner to activate the queue while playback is idle
            switch (DuetPairWs.$EnumSwitchMapping$0[pairingState.ordinal()]) {
                case -1:
                case 5:
                case 6:
                case 7:
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    // readySongIds keeps activation to one request per queue song, even if many
                    // idle snapshots arrive.
                    if (this.presenter.readySongIds.add(queueSongId)) {
                        this.presenter.logger.invoke("queue_activation_requested queue=".concat(queueSongId));
                        DuetRoomHandler duetRoomHandlerOnSelection = this.presenter.onSelection;
                        if (duetRoomHandlerOnSelection != null) {
                            duetRoomHandlerOnSelection.dispatch(queueSongId);
                        }
                    }
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        SongRef song = gartaLinV2Session.song;
        int songId = song.songId;
        // Preload only for the selected partner or a user with an open request
        boolean shouldPreload = selectedPartner != null && selectedPartner.userId == userId;
        // When the user is not the selected partner, preloading still applies if any of their
        // requests is PENDING or SELECTED; an empty request list skips the scan.
        if (!shouldPreload && (!(list instanceof Collection) || !list.isEmpty())) {
            Iterator it7 = list.iterator();
            while (it7.hasNext()) {
                GartaLinRequest gartaLinRequest5 = (GartaLinRequest) it7.next();
                if (gartaLinRequest5.requester.userId == userId && (gartaLinRequest5.state == RequestStatus.PENDING || gartaLinRequest5.state == RequestStatus.SELECTED)) {
                    shouldPreload = true;
                    break;
                }
            }
        }
        // The set is touched only when preloading applies, because of the short-circuit. A user
        // who qualifies only in a later snapshot therefore still gets one preload then.
        if (shouldPreload && this.presenter.dismissedSongIds.add(queueSongId)) {
            this.presenter.logger.invoke("preload_requested queue=" + queueSongId + " song=" + songId);
            ActionDispatcher2 audioState = this.presenter.audioState;
            if (audioState != null) {
                audioState.requestPreload(queueSongId, songId, song.mediaHash);
            }
        }
        boolean z4 = ownerUserId == userId;
        boolean z5 = selectedPartner == null && (pairingState == DuetPhase.COLLECTING || pairingState == DuetPhase.MATCHING);
        DuetRoomHandler duetRoomHandlerOnCancel = this.presenter.onCancel;
        if (duetRoomHandlerOnCancel != null) {
            // The owner gets the request list only while COLLECTING or MATCHING with no partner
            // chosen; everyone else, and every other state, receives null.
            duetRoomHandlerOnCancel.dispatch((!z4 || !z5) ? null : RequestListState.Companion.fromSongs(this.snapshot));
        }
        DuetRoomHandler duetRoomHandlerOnDismiss = this.presenter.onDismiss;
        if (duetRoomHandlerOnDismiss != null) {
            duetRoomHandlerOnDismiss.dispatch(this.snapshot);
        }
        DuetController duetController = this.presenter.playbackController;
        // Compared with owner and partner ids below to work out which role, if any, the local
        // device plays.
        int slot = duetController.slot;
        LiveDuetMetrics liveDuetMetrics = duetController.stats;
        liveDuetMetrics.snapshotsEvaluated += 1L;
        // Snapshots from another room only bump the evaluation counter and leave the controller
        // untouched.
        if (gartaLinV2Session.roomId == duetController.roomId) {
            // While the controller is bound to a different queue song, this snapshot is counted
            // and ignored rather than resetting the active session.
            if (duetController.pendingRequest != null && !queueSongId.equals(duetController.pendingRequest.queueSongId)) {
                liveDuetMetrics.otherSongSnapshotsIgnored += 1L;
            } else {
                Long startAtMillis = playerService.startsAt;
                String assetHash = playerService.assetHash;
                // A STOPPED playback or ENDED pairing goes straight to the reset in the outer
                // else.
                if (playbackPhase != PlaybackPhase.STOPPED && pairingState != DuetPhase.ENDED) {
                    MediaSessionContext mediaSessionContext = duetController.pendingRequest;
                    // Fast path for the owner already bound as singer A to this solo session: a
                    // scheduled start needs a non-blank asset hash and a positive start time, and
                    // anything less resets the session.
                    if (pairingState == DuetPhase.SINGING_SOLO && playbackPhase == PlaybackPhase.SINGING && mediaSessionContext != null && mediaSessionContext.role == Singer.SINGER_A && mediaSessionContext.sessionId.equals(sessionId) && mediaSessionContext.queueSongId.equals(queueSongId)) {
                        String strNonBlankOrNull = DuetController.nonBlankOrNull(assetHash);
                        if (strNonBlankOrNull != null && startAtMillis != null && startAtMillis.longValue() > 0) {
                            duetController.setDirective(new RoomPlaybackEvent.Scheduled(new ScheduledPlayback(mediaSessionContext, strNonBlankOrNull, gartaLinV2Session.stateVersion, startAtMillis.longValue())));
                            // While media is still starting, only the awaitingResponse flag is
                            // set; otherwise the context is accepted at once.
                            if (duetController.state instanceof PlaybackState.StartingMedia) {
                                duetController.awaitingResponse = true;
                            } else {
                                duetController.onAccepted(mediaSessionContext);
                            }
                        } else {
                            duetController.resetSession(StopReason.PLAYBACK_STOPPED, StopRequested.StopRequested);
                        }
                    } else {
                        MediaSessionContext mediaSessionContextSingerContextOrNull;
                        Singer singer;
                        // Role choice: the owner of a SOLO session is singer A with partner id 0.
                        // In PAIRED or SINGING_DUET, the owner is A and the chosen partner is B.
                        // Every other user, or a partner id of 0 or less, gets no role.
                        if (pairingState == DuetPhase.SOLO && slot == owner.userId) {
                            mediaSessionContextSingerContextOrNull = new MediaSessionContext(gartaLinV2Session.roomId, queueSongId, sessionId, Singer.SINGER_A, owner.userId, 0);
                        } else if ((pairingState == DuetPhase.PAIRED || pairingState == DuetPhase.SINGING_DUET) && selectedPartner != null && selectedPartner.userId > 0) {
                            if (slot == owner.userId) {
                                singer = Singer.SINGER_A;
                            } else if (slot == selectedPartner.userId) {
                                singer = Singer.SINGER_B;
                            } else {
                                singer = null;
                            }
                            mediaSessionContextSingerContextOrNull = singer == null ? null : new MediaSessionContext(gartaLinV2Session.roomId, queueSongId, sessionId, singer, owner.userId, selectedPartner.userId);
                        } else {
                            mediaSessionContextSingerContextOrNull = null;
                        }
                        // A device with no role, such as a spectator, always resets any session it
                        // holds.
                        if (mediaSessionContextSingerContextOrNull == null) {
                            duetController.resetSession(StopReason.PLAYBACK_STOPPED, StopRequested.StopRequested);
                        } else {
                            Singer role = mediaSessionContextSingerContextOrNull.role;
                            String queueSongId2 = mediaSessionContextSingerContextOrNull.queueSongId;
                            int singerBUserId = mediaSessionContextSingerContextOrNull.singerBUserId;
                            RoomSettings roomSettingsInvoke = (RoomSettings) duetController.settingsProvider.invoke();
                            DuetRole singerSlot;
                            switch (role) {
                                case SINGER_A:
                                    singerSlot = DuetRole.SINGER_A;
                                    break;
                                case SINGER_B:
                                    singerSlot = DuetRole.SINGER_B;
                                    break;
                                default:
                                    throw new kotlin.NoWhenBranchMatchedException();
                            }
                            // The room settings must deliver a mix to this singer slot; if not,
                            // the refusal is counted and the session reset.
                            if (!roomSettingsInvoke.receivesMix(singerSlot)) {
                                liveDuetMetrics.refusedUnservableMode += 1L;
                                duetController.resetSession(StopReason.PLAYBACK_STOPPED, StopRequested.StopRequested);
                            } else {
                                switch (playbackPhase) {
                                    case PREPARING:
                                    case READY: {
                                        String strNonBlankOrNull2 = DuetController.nonBlankOrNull(assetHash);
                                        if (strNonBlankOrNull2 == null) {
                                            duetController.resetSession(StopReason.PLAYBACK_STOPPED, StopRequested.StopRequested);
                                            break;
                                        }
                                        boolean started;
                                        // An existing session is reused only if its context equals
                                        // the new one by value and a session object exists;
                                        // otherwise the old one is torn down first and a new one
                                        // built.
                                        if (!kotlin.jvm.internal.Intrinsics.areEqual(duetController.pendingRequest, mediaSessionContextSingerContextOrNull) || duetController.activeSession == null) {
                                            duetController.resetSession(StopReason.PLAYBACK_STOPPED, StopRequested.StopRequested);
                                            // The engine factory's host is cast to RoomActivity,
                                            // which provides the presenter, API service, vocal
                                            // buffer, sample rate and lifecycle scope for the new
                                            // session.
                                            RoomActivity roomActivity = (RoomActivity) ((ActivityEngineFactory) duetController.engineFactory).host;
                                            GartaLinStagePresenter gartaLinPresenter = roomActivity.gartaLinPresenter;
                                            RoomGartaLinListener mediaSession = null;
                                            if (gartaLinPresenter != null) {
                                                int partnerUserId;
                                                switch (role) {
                                                    case SINGER_A:
                                                        partnerUserId = singerBUserId;
                                                        break;
                                                    case SINGER_B:
                                                        partnerUserId = mediaSessionContextSingerContextOrNull.singerAUserId;
                                                        break;
                                                    default:
                                                        throw new kotlin.NoWhenBranchMatchedException();
                                                }
                                                // A partner id of 0 or less means no remote partner,
                                                // so a solo session is used without a monitor
                                                // engine. Example: a SOLO context for singer A
                                                // stores singerBUserId 0, which gives
                                                // SoloMediaSession.
                                                if (partnerUserId <= 0) {
                                                    AppUtilsKt.logMessage("[RoomActivity][duetV2] monitor_engine_solo queue=".concat(queueSongId2));
                                                    mediaSession = new SoloMediaSession(mediaSessionContextSingerContextOrNull);
                                                } else {
                                                    RoomTaskFunction roomTaskFunction = new RoomTaskFunction(1);
                                                    Context applicationContext = roomActivity.getApplicationContext();
                                                    ApiService apiService = (ApiService) ((kotlin.Lazy) roomActivity.apiServiceLazy).getValue();
                                                    // The repository and both wrappers share one
                                                    // RoomTaskFunction instance.
                                                    MonitorTokenRepository monitorTokenRepository = new MonitorTokenRepository(apiService, () -> 0, roomTaskFunction);
                                                    LifecycleCoroutineScope lifecycleScope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(roomActivity);
                                                    DuetMonitorSession monitorEngineHandler = new DuetMonitorSession(applicationContext, monitorTokenRepository, mediaSessionContextSingerContextOrNull.roomId, queueSongId2, mediaSessionContextSingerContextOrNull.sessionId, partnerUserId, role, roomActivity.duetVocalBuffer, roomActivity.sampleRate, gartaLinPresenter.stageState.jitterCapMilliseconds, lifecycleScope, roomTaskFunction, new com.google.gson.Gson());
                                                    LifecycleCoroutineScope lifecycleScope2 = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(roomActivity);
                                                    mediaSession = new MonitorEngineHandler(mediaSessionContextSingerContextOrNull, monitorEngineHandler, lifecycleScope2, roomTaskFunction);
                                                }
                                            }
                                            // The only way to get no session here is an absent
                                            // presenter on the activity, and that counts as a
                                            // start failure.
                                            if (mediaSession == null) {
                                                liveDuetMetrics.mediaStartFailures += 1L;
                                                started = false;
                                            } else {
                                                // Each start gets a fresh generation number, which
                                                // is passed to both callbacks below along with the
                                                // context.
                                                long generationId = duetController.generation + 1L;
                                                duetController.generation = generationId;
                                                // The context and session are recorded before the
                                                // callbacks run, so the controller already reflects
                                                // the new binding when they are invoked.
                                                duetController.pendingRequest = mediaSessionContextSingerContextOrNull;
                                                duetController.activeSession = mediaSession;
                                                mediaSession.onPlaybackChanged(new PlaybackChange(duetController, mediaSessionContextSingerContextOrNull, generationId));
                                                duetController.awaitingResponse = false;
                                                liveDuetMetrics.mediaStartAttempts += 1L;
                                                duetController.setState(new PlaybackState.StartingMedia(mediaSessionContextSingerContextOrNull));
                                                mediaSession.onStageChanged(new StageChange(duetController, mediaSession, mediaSessionContextSingerContextOrNull, generationId));
                                                started = true;
                                            }
                                        } else {
                                            started = true;
                                        }
                                        // Reads the readiness flag for the local role only: singer
                                        // A's flag for A, singer B's for B.
                                        boolean z6 = role == Singer.SINGER_A ? playerService.singerAReady : playerService.singerBReady;
                                        PlaybackPreparation playbackPreparation = new PlaybackPreparation(mediaSessionContextSingerContextOrNull, strNonBlankOrNull2, stateVersion, z6);
                                        duetController.setDirective(new RoomPlaybackEvent.Preparing(playbackPreparation));
                                        // After a failed start, the failure is reported once per
                                        // queue song and state version: a publisher role with a
                                        // real partner tries to stop playback, and the local
                                        // singer B sends PARTICIPANT_UNAVAILABLE. The Preparing
                                        // directive just set is then replaced with IDLE.
                                        if (!started) {
                                            if (duetController.seenIds.add(new kotlin.Pair(queueSongId2, Integer.valueOf(stateVersion)))) {
                                                if (role.isProgramPublisher()) {
                                                    if (singerBUserId > 0) {
                                                        duetController.tryStopPlayback();
                                                    }
                                                } else if (role == Singer.SINGER_B && singerBUserId == slot) {
                                                    GartaLinV2Controller.sendCommand((GartaLinV2Controller) duetController.commands, CommandType.PARTICIPANT_UNAVAILABLE, queueSongId2, null, null, slot, stateVersion, 44);
                                                }
                                            }
                                            duetController.setDirective(NoDirective.IDLE);
                                        }
                                        break;
                                    }
                                    case SINGING:
                                        // SINGING only continues a session bound earlier with an
                                        // equal context; a late joiner with no such session is
                                        // counted as cold and reset instead of starting mid-song.
                                        if (kotlin.jvm.internal.Intrinsics.areEqual(duetController.pendingRequest, mediaSessionContextSingerContextOrNull) && duetController.activeSession != null) {
                                            String strNonBlankOrNull3 = DuetController.nonBlankOrNull(assetHash);
                                            // Same rule as the solo fast path: a non-blank asset
                                            // hash and a positive start time are needed to
                                            // schedule, and otherwise the session is reset.
                                            if (strNonBlankOrNull3 != null && startAtMillis != null && startAtMillis.longValue() > 0) {
                                                duetController.setDirective(new RoomPlaybackEvent.Scheduled(new ScheduledPlayback(mediaSessionContextSingerContextOrNull, strNonBlankOrNull3, gartaLinV2Session.stateVersion, startAtMillis.longValue())));
                                                break;
                                            }
                                            duetController.resetSession(StopReason.PLAYBACK_STOPPED, StopRequested.StopRequested);
                                            break;
                                        }
                                        liveDuetMetrics.coldSingingSnapshotsIgnored += 1L;
                                        duetController.resetSession(StopReason.PLAYBACK_STOPPED, StopRequested.StopRequested);
                                        break;
                                    case IDLE:
                                    case STOPPED:
                                        duetController.resetSession(StopReason.PLAYBACK_STOPPED, StopRequested.StopRequested);
                                        break;
                                    default:
                                        throw new kotlin.NoWhenBranchMatchedException();
                                }
                            }
                        }
                    }
                } else {
                    duetController.resetSession(StopReason.PLAYBACK_STOPPED, StopRequested.StopRequested);
                }
            }
        }
        // Runs for every snapshot, including those ignored by the controller, so the stage always
        // reflects the latest snapshot.
        this.presenter.refreshStage(this.snapshot);
        // Function0 must return a value, so Unit is returned.
        return kotlin.Unit.INSTANCE;
    }
}
