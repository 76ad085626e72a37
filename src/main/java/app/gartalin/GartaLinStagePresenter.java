/*
 * Drives a duet stage view for one room and one user. The constructor builds the queue service
 * through the factory and a DuetController on top of it. It then wires callbacks from the view,
 * the controller and the service back into this presenter. render turns a RoomSnapshot, plus this
 * presenter's per-song preload state, into a StageViewModel: it picks a screen, a primary action,
 * a readiness label and a deadline, then logs them and shows or hides the stage. Changes to the
 * shared state (the shown song, preload states, the local playback flag) trigger a re-render, and
 * detach tears down the session and the transport and clears all of it.
 */
package app.gartalin;

import chat.BackgroundTask;
import com.fenmevik.karaoke.ui.screen.room.gartalin.GartaLinDownloadState;
import com.fenmevik.karaoke.ui.screen.room.gartalin.RoomGartaLinV2StageView;
import app.dispatch7.LambdaDispatch;
import app.dispatch7.ModuleLambdaDispatcher;
import app.dispatch7.TypedDelegate;
import app.image.MultiActionRunnable;
import reporting.ErrorReporter;
import app.room.DuetRoomHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class GartaLinStagePresenter {
    public final int roomId;
    public final int userId;
    public final RoomGartaLinV2StageView stageView;
    public final kotlin.jvm.functions.Function1 onNotice;
    public final kotlin.jvm.functions.Function1 onShowRequests;
    public final kotlin.jvm.functions.Function1 logger;
    public final kotlin.jvm.functions.Function1 runOnMainThread;
    /**
     * Built by the service factory with roomId and the logger; it also serves as the controller's
     * command channel.
     */
    public final GartaLinV2Controller queueService;
    public final DuetController playbackController;

    /**
     * Optional hooks; where this class dispatches one (onChooseSolo, onVisibilityChanged), a null
     * hook is skipped.
     */
    public DuetRoomHandler onCancel;
    public DuetRoomHandler onAccept;
    public DuetRoomHandler onDecline;
    public DuetRoomHandler onDismiss;
    public DuetRoomHandler onSelection;
    public DuetRoomHandler onRequest;
    public DuetRoomHandler onChooseSolo;
    public DuetRoomHandler onAction;
    public DuetRoomHandler onVisibilityChanged;
    /** Receive the engine's session states and playback events; while null, each is dropped. */
    public DuetRoomHandler sessionStateHandler;
    public DuetRoomHandler playbackEventHandler;
    /** Preloads a queued song's audio when this user is about to sing it; null until the room sets it. */
    public app.chat.ActionDispatcher2 audioState;
    public BackgroundTask backgroundTask;

    /**
     * Guards detach, so a second call returns without touching the transport again.
     */
    public boolean attached;
    public boolean stageVisible;
    /**
     * Passed to the view on every render; a change re-renders the shown song.
     */
    public boolean localPlaybackActive;
    /**
     * Snapshots by queueSongId, read by setLocalPlaybackActive and updatePreloadState to re-render
     * a song, and cleared by detach.
     */
    public final HashMap songsByQueueId;
    public RoomSettings stageState;
    /**
     * The queueSongId now on screen, or null while the stage is hidden; render sets and clears it.
     */
    public String shownQueueSongId;
    public final LinkedHashSet readySongIds;
    public final LinkedHashSet notifiedSongIds;
    /**
     * The latest preload state per queueSongId; updatePreloadState writes it and render reads it.
     */
    public final HashMap preloadStates;
    public final LinkedHashSet dismissedSongIds;

    public GartaLinStagePresenter(int roomId, int userId,
                                  RoomGartaLinV2StageView stageView,
                                  EngineFactory engineFactory,
                                  kotlin.jvm.functions.Function1 onNotice,
                                  kotlin.jvm.functions.Function1 onShowRequests,
                                  kotlin.jvm.functions.Function1 logger,
                                  kotlin.jvm.functions.Function1 runOnMainThread,
                                  kotlin.jvm.functions.Function2 serviceFactory) {
        // Each reference parameter is checked, so a null fails here before anything is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stageView, "stageView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(engineFactory, "engineFactory");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onNotice, "onNotice");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onShowRequests, "onShowRequests");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logger, "logger");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runOnMainThread, "runOnMainThread");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceFactory, "serviceFactory");
        this.roomId = roomId;
        this.userId = userId;
        this.stageView = stageView;
        this.onNotice = onNotice;
        this.onShowRequests = onShowRequests;
        this.logger = logger;
        this.runOnMainThread = runOnMainThread;
        // The service is built first because the DuetController below takes it as an argument.
        this.queueService = (GartaLinV2Controller) serviceFactory.invoke(roomId, logger);
        this.stageState = new RoomSettings(false, null, null, null, null);
        MultiActionRunnable onStateChanged = new MultiActionRunnable(this, 6);
        this.playbackController = new DuetController(roomId, userId, engineFactory, this.queueService, onStateChanged);
        this.songsByQueueId = new HashMap<String, RoomSnapshot>();
        // Callbacks are wired only after both collaborators exist; the view, the controller and
        // the service all call back into this presenter.
        this.stageView.listener = new TypedDelegate(this, 4);
        this.playbackController.directiveListener = new EngineCallback(this, 0);
        this.playbackController.stateListener = new EngineCallback(this, 1);
        this.queueService.errorReporter = new ErrorReporter(this, 3);
        this.queueService.engineCallback = new EngineCallback(this, 2);
        this.readySongIds = new LinkedHashSet();
        this.notifiedSongIds = new LinkedHashSet();
        this.preloadStates = new HashMap();
        this.dismissedSongIds = new LinkedHashSet();
    }

    /**
     * An entry point with default arguments: bits 64, 128 and 256 of defaultsMask replace logger,
     * runOnMainThread and serviceFactory with defaults, and other bits leave the arguments as
     * given.
     */
    public /* synthetic */ GartaLinStagePresenter(int roomId, int userId, RoomGartaLinV2StageView stageView, EngineFactory engineFactory, kotlin.jvm.functions.Function1 onNotice, kotlin.jvm.functions.Function1 onShowRequests, kotlin.jvm.functions.Function1 logger, kotlin.jvm.functions.Function1 runOnMainThread, kotlin.jvm.functions.Function2 serviceFactory, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(roomId, userId, stageView, engineFactory, onNotice, onShowRequests, resolveLogger(logger, defaultsMask), resolveRunOnMainThread(runOnMainThread, defaultsMask), resolveServiceFactory(runOnMainThread, serviceFactory, defaultsMask));
    }

    /** The logger the defaults mask selects (bit 64: the default one). */
    private static kotlin.jvm.functions.Function1 resolveLogger(kotlin.jvm.functions.Function1 logger, int defaultsMask) {
        kotlin.jvm.functions.Function1 resolvedLogger = (defaultsMask & 64) != 0 ? new ModuleLambdaDispatcher(16) : logger;
        return resolvedLogger;
    }

    /** The main-thread runner the defaults mask selects (bit 128: the default one). */
    private static kotlin.jvm.functions.Function1 resolveRunOnMainThread(kotlin.jvm.functions.Function1 runOnMainThread, int defaultsMask) {
        kotlin.jvm.functions.Function1 resolvedRunOnMainThread = (defaultsMask & 128) != 0 ? new ModuleLambdaDispatcher(17) : runOnMainThread;
        return resolvedRunOnMainThread;
    }

    /** The service factory the defaults mask selects (bit 256: one built on the resolved runner). */
    private static kotlin.jvm.functions.Function2 resolveServiceFactory(kotlin.jvm.functions.Function1 runOnMainThread, kotlin.jvm.functions.Function2 serviceFactory, int defaultsMask) {
        // The default factory is built on the runner resolved with the same mask, so with mask 384
        // (128 + 256) it gets the default runner too.
        return (defaultsMask & 256) != 0 ? new ErrorReporter(resolveRunOnMainThread(runOnMainThread, defaultsMask), 4) : serviceFactory;
    }

    /**
     * Notifies the optional hook first, then sends CHOOSE_SOLO for the song through the queue
     * service.
     */
    public final void chooseSolo(String queueSongId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(queueSongId, "queueSongId");
        DuetRoomHandler handler = this.onChooseSolo;
        if (handler != null) {
            handler.dispatch(queueSongId);
        }
        GartaLinV2Controller service = this.queueService;
        service.getClass();
        GartaLinV2Controller.sendCommand(service, CommandType.CHOOSE_SOLO, queueSongId, null, null, null, null, 124);
    }

    /**
     * Teardown that can be repeated safely: once attached is false, every later call returns at
     * once.
     */
    public final void detach() {
        if (!this.attached) {
            return;
        }
        this.attached = false;
        DuetController playback = this.playbackController;
        playback.getClass();
        // The playback session is reset to Idle before the transport is shut down.
        playback.resetSession(StopReason.PLAYBACK_STOPPED, Idle2.Idle);
        GartaLinV2Controller queue = this.queueService;
        // Shut the transport down only once, then drop queued sends and publish an empty event.
        if (queue.sending.compareAndSet(true, false)) {
            GartaLinTransport transport = (GartaLinTransport) queue.transport;
            transport.callback = null;
            transport.pendingCallback = null;
            transport.lastEvent = null;
            // disconnect runs under the transport's lock, and the send queue is cleared under its
            // own monitor.
            synchronized (transport.lock) {
                transport.disconnect();
            }
            synchronized (queue.pendingSends) {
                queue.pendingSends.clear();
            }
            EmptyServerEvent emptyEvent = EmptyServerEvent.EmptyServerEvent;
            // The empty event is passed to deliverOn, not delivered inline.
            queue.deliverOn.invoke(new LambdaDispatch(queue, 14, emptyEvent));
        }
        // All per-song state is cleared and the view blanked, so no song from this session stays
        // in the maps or on screen.
        this.songsByQueueId.clear();
        this.notifiedSongIds.clear();
        this.readySongIds.clear();
        this.preloadStates.clear();
        this.dismissedSongIds.clear();
        this.shownQueueSongId = null;
        this.stageView.applyState(null, false);
        // Fires onVisibilityChanged only if the stage was visible.
        setStageVisible(false);
        this.logger.invoke("duet_detached room=" + this.roomId);
    }

    /**
     * Sends PARTICIPANT_UNAVAILABLE only when the controller's pending request is in the SINGER_B
     * role, its singerBUserId equals the controller's slot, and it names this same queueSongId.
     * Returns true only when the send succeeds, after resetting the session to StopRequested. An
     * unknown song or any other case returns false without sending.
     */
    public final boolean reportParticipantUnavailable(String queueSongId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(queueSongId, "queueSongId");
        RoomSnapshot songState = findSong(queueSongId);
        if (songState != null) {
            int stateVersion = songState.session.stateVersion;
            DuetController playback = this.playbackController;
            MediaSessionContext context = playback.pendingRequest;
            if (context != null && context.role == Singer.SINGER_B && context.singerBUserId == playback.slot
                    && kotlin.jvm.internal.Intrinsics.areEqual(queueSongId, context.queueSongId)) {
                Observer commands = playback.commands;
                String contextQueueSongId = context.queueSongId;
                // The command names the active session's queueSongId. The argument must name that
                // same song, whose snapshot supplies the stateVersion.
                if (GartaLinV2Controller.sendCommand((GartaLinV2Controller) commands, CommandType.PARTICIPANT_UNAVAILABLE, contextQueueSongId, null, null, playback.slot, stateVersion, 44)) {
                    playback.resetSession(StopReason.PLAYBACK_STOPPED, StopRequested.StopRequested);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /** Singer B leaving a duet: the same report as reportParticipantUnavailable, under the room's name for it. */
    public final boolean withdrawParticipant(String queueSongId) {
        return reportParticipantUnavailable(queueSongId);
    }

    /** The local user's role in the duet of queueSongId (see localRole). */
    public final Singer roleOf(String queueSongId) {
        return localRole(queueSongId);
    }

    /**
     * The owner check comes first, so a user who is both owner and selected partner gets SINGER_A.
     * Returns null when the song is unknown, has no session, or the user is neither owner nor
     * partner.
     */
    public final Singer localRole(String queueSongId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(queueSongId, "queueSongId");
        RoomSnapshot songState = findSong(queueSongId);
        if (songState != null) {
            GartaLinV2Session session = songState.session;
            if (session != null) {
                GartaLinUser owner = session.owner;
                if (this.userId == owner.userId) {
                    return Singer.SINGER_A;
                }
                GartaLinUser partner = session.selectedPartner;
                if (partner != null && this.userId == partner.userId) {
                    return Singer.SINGER_B;
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Builds and shows the stage for one snapshot. Screens are chosen in order: hidden when the
     * phase is IDLE or the pairing is solo or ended; otherwise paired when any partner exists;
     * otherwise the owner's screens; otherwise the join or awaiting-approval screens for everyone
     * else.
     */
    public final void render(RoomSnapshot state) {
        StageViewModel.Companion companion = StageViewModel.Companion;
        GartaLinV2Session session = state.session;
        String queueSongId = session.queueSongId;
        GartaLinDownloadState preloadState = (GartaLinDownloadState) this.preloadStates.get(queueSongId);
        // A song with no preload entry renders as GartaLinBlankState.
        if (preloadState == null) {
            preloadState = GartaLinBlankState.INSTANCE;
        }
        // The service's estimate of server time, which may be null; in that case the snapshot's
        // time is used alone.
        Long localNow = this.queueService.clock.estimatedServerTime();
        companion.getClass();
        List requests = state.requests;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preloadState, "localPreloadState");
        long serverNow = state.serverTimeMilliseconds;
        // Takes the later of the two clocks, so it never runs behind the snapshot: a snapshot time
        // of 10,000 and a local estimate of 10,400 give 10,400.
        long nowMilliseconds = Math.max(serverNow, localNow != null ? localNow.longValue() : serverNow);
        GartaLinUser owner = session.owner;
        Iterable iterable = (Iterable) requests;
        ArrayList destination = new ArrayList();
        // Pending requests only; their count picks the owner screen and becomes requestCount.
        for (Object element : iterable) {
            if (((GartaLinRequest) element).state == RequestStatus.PENDING) {
                destination.add(element);
            }
        }
        // The local user's own request, if any.
        GartaLinRequest requested = null;
        // The first request by this user is taken, whatever its status.
        for (Object element : iterable) {
            if (((GartaLinRequest) element).requester.userId == this.userId) {
                requested = (GartaLinRequest) element;
                break;
            }
        }
        DuetPhase pairingState = session.pairingState;
        PlaybackStatusHolder playback = session.playback;
        PlaybackPhase phase = playback.phase;
        GartaLinUser partner = session.selectedPartner;
        boolean isOwner = this.userId == owner.userId;
        // A partner counts as present if one is named, or if the pairing is PAIRED or SINGING_DUET
        // even with no partner object.
        boolean hasPartner = partner != null || pairingState == DuetPhase.PAIRED || pairingState == DuetPhase.SINGING_DUET;
        Long startsAt = playback.startsAt;
        boolean singerBReady = playback.singerBReady;
        RoomStage screen;
        // Hidden is checked first, so a paired song whose phase is IDLE still hides.
        if (phase == PlaybackPhase.IDLE || pairingState == DuetPhase.SOLO || pairingState == DuetPhase.SINGING_SOLO || pairingState == DuetPhase.ENDED) {
            screen = RoomStage.HIDDEN;
        } else if (hasPartner) {
            screen = RoomStage.S07_PAIRED;
        } else if (isOwner) {
            // Example: an owner with no partner and two pending requests gets S03_OWNER_REQUESTS;
            // with zero pending requests, S02_MATCHING.
            screen = destination.isEmpty() ^ true ? RoomStage.S03_OWNER_REQUESTS : RoomStage.S02_MATCHING;
        } else if ((requested != null ? requested.state : null) != RequestStatus.PENDING && (requested != null ? requested.state : null) != RequestStatus.SELECTED) {
            screen = RoomStage.S05_JOIN_AVAILABLE;
        } else {
            screen = RoomStage.S06_AWAITING_APPROVAL;
        }
        ClientCommand action;
        // S04_INVITATION is never chosen above but still maps to no action.
        switch (screen) {
            case S02_MATCHING:
                action = MatchingAction.MatchingAction;
                break;
            case S03_OWNER_REQUESTS:
                action = CancelCommand.CancelCommand;
                break;
            case S07_PAIRED:
                // Only the selected partner gets ResetCommand on the paired screen, and only while
                // preload is GartaLinNullState.
                action = partner != null && this.userId == partner.userId && preloadState.equals(GartaLinNullState.INSTANCE) ? ResetCommand.ResetCommand : null;
                break;
            case S05_JOIN_AVAILABLE:
                action = IdleCommand.IdleCommand;
                break;
            case S06_AWAITING_APPROVAL:
                // On the awaiting screen, a GartaLinNullState preload takes priority and offers
                // ResetCommand before any withdraw.
                if (preloadState.equals(GartaLinNullState.INSTANCE)) {
                    action = ResetCommand.ResetCommand;
                    break;
                } else {
                    RoomGartaLinV2Capabilities caps = state.capabilities;
                    // Withdraw is offered only if the capabilities allow it and the request is
                    // still PENDING, not SELECTED.
                    if (caps != null && caps.requesterCanWithdraw && (requested != null ? requested.state : null) == RequestStatus.PENDING) {
                        action = new ClientCommand.Withdraw(requested.requestId);
                        break;
                    } else {
                        action = null;
                        break;
                    }
                }
            case S04_INVITATION:
            case HIDDEN:
                action = null;
                break;
            default:
                // Reached only by a RoomStage value with no case here; any new stage needs a case.
                throw new kotlin.NoWhenBranchMatchedException();
        }
        // Readiness applies only on the paired screen; every other screen gets NOT_APPLICABLE.
        DuetPlaybackState readiness = screen != RoomStage.S07_PAIRED ? DuetPlaybackState.NOT_APPLICABLE : switch (phase) {
            case IDLE:
            case STOPPED:
                yield DuetPlaybackState.PAIRED;
            case PREPARING:
                boolean singerAReady = playback.singerAReady;
                // Singer A is checked first: A ready and B not gives WAITING_FOR_SINGER_B, B ready
                // and A not gives WAITING_FOR_SINGER_A, and both ready without transport gives
                // WAITING_FOR_TRANSPORT.
                yield (singerAReady || singerBReady)
                        ? (singerAReady ? (singerBReady
                            ? (playback.transportReady ? DuetPlaybackState.READY : DuetPlaybackState.WAITING_FOR_TRANSPORT)
                            : DuetPlaybackState.WAITING_FOR_SINGER_B)
                        : DuetPlaybackState.WAITING_FOR_SINGER_A)
                        : DuetPlaybackState.WAITING_FOR_BOTH_SINGERS;
            case READY:
                yield DuetPlaybackState.READY;
            case SINGING:
                // With startsAt 3,000 ms after now the label is STARTING; once now reaches
                // startsAt, or when startsAt is null, it is SINGING.
                yield ((startsAt == null || startsAt.longValue() <= nowMilliseconds)
                        ? DuetPlaybackState.SINGING
                        : DuetPlaybackState.STARTING);
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        };
        Long readinessDeadline;
        PendingStep pendingAction;
        if (screen == RoomStage.S07_PAIRED) {
            Long mediaDeadline = playback.mediaReadinessDeadline;
            // The media readiness deadline wins while preparing with Singer B not ready; otherwise
            // only a start time still in the future becomes the deadline.
            if (phase == PlaybackPhase.PREPARING && !singerBReady && mediaDeadline != null) {
                pendingAction = PendingStep.MEDIA_READINESS;
                readinessDeadline = mediaDeadline;
            } else {
                readinessDeadline = phase == PlaybackPhase.SINGING && startsAt != null && startsAt.longValue() > nowMilliseconds ? startsAt : null;
                pendingAction = readinessDeadline != null ? PendingStep.PLAYBACK_START : null;
            }
        } else if (screen != RoomStage.HIDDEN) {
            // Other visible screens count down to the session's matching deadline, and show no
            // pending step when it is null.
            readinessDeadline = session.matchingDeadlineMilliseconds;
            pendingAction = readinessDeadline != null ? PendingStep.MATCHING : null;
        } else {
            readinessDeadline = null;
            pendingAction = null;
        }
        String songTitle = session.song.songTitle;
        GartaLinUser participant;
        // The selected partner if there is one; otherwise the requester, but only on the
        // awaiting-approval screen.
        if (partner == null) {
            if (requested != null) {
                participant = screen == RoomStage.S06_AWAITING_APPROVAL ? requested.requester : null;
            } else {
                participant = null;
            }
        } else {
            participant = partner;
        }
        int requestCount = destination.size();
        boolean singerAReady = playback.singerAReady;
        boolean singerBReady1 = playback.singerBReady;
        boolean mediaReady = playback.transportReady;
        String rejectionCode = requested != null ? requested.rejectionCode : null;
        // The same rule as localRole, computed from the snapshot already in hand.
        Singer localRole;
        if (isOwner) {
            localRole = Singer.SINGER_A;
        } else if (partner != null && this.userId == partner.userId) {
            localRole = Singer.SINGER_B;
        } else {
            localRole = null;
        }
        StageViewModel stage = new StageViewModel(screen, queueSongId, songTitle, owner, participant,
                requestCount, phase, singerAReady, singerBReady1, mediaReady, readiness, readinessDeadline,
                pendingAction, nowMilliseconds, preloadState, action, rejectionCode, localRole);
        // A user with no role is logged as listener.
        String roleText = stage.localSingerRole != null ? stage.localSingerRole.getWireValue() : "listener";
        this.logger.invoke("stage queue=" + stage.queueSongId + " screen=" + stage.screen + " role=" + roleText + " readiness=" + stage.readiness + " action=" + stage.primaryAction);
        // The stage is hidden only if this song is the one shown, so a hidden snapshot for another
        // song leaves the current stage alone.
        if (stage.screen == RoomStage.HIDDEN) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.shownQueueSongId, queueSongId)) {
                this.shownQueueSongId = null;
                this.stageView.applyState(null, false);
                setStageVisible(false);
            }
            return;
        }
        this.shownQueueSongId = queueSongId;
        this.stageView.applyState(stage, this.localPlaybackActive);
        setStageVisible(true);
    }

    /** Shows the stage for a snapshot that QueueSnapshotHandler has stored and acted on. */
    public final void refreshStage(RoomSnapshot snapshot) {
        render(snapshot);
    }

    /**
     * Does nothing when the value is unchanged; otherwise logs it and re-renders the shown song
     * from songsByQueueId so the view gets the new flag.
     */
    public final void setLocalPlaybackActive(boolean active) {
        if (this.localPlaybackActive != active) {
            this.localPlaybackActive = active;
            String msg = "local_playback active=" + active;
            this.logger.invoke(msg);
            String queueSongId = this.shownQueueSongId;
            if (queueSongId != null) {
                RoomSnapshot state = (RoomSnapshot) this.songsByQueueId.get(queueSongId);
                if (state != null) {
                    render(state);
                }
            }
        }
    }

    /**
     * Notifies onVisibilityChanged only on a real change, so repeated calls with the same value
     * fire nothing.
     */
    public final void setStageVisible(boolean visible) {
        if (this.stageVisible != visible) {
            this.stageVisible = visible;
            String msg = "stage_visibility visible=" + visible;
            this.logger.invoke(msg);
            DuetRoomHandler handler = this.onVisibilityChanged;
            if (handler != null) {
                handler.dispatch(visible);
            }
        }
    }

    /**
     * Looks the song up in the queue service's pending tracker, not in songsByQueueId.
     */
    public final RoomSnapshot findSong(String queueSongId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(queueSongId, "queueSongId");
        GartaLinV2Controller service = this.queueService;
        service.getClass();
        return service.pendingTracker.findBySongId(queueSongId);
    }

    /** Stars per singer (user id to stars) last sent by the room; the stage re-binds with them. */
    public final java.util.LinkedHashMap<Integer, Integer> singerStars = new java.util.LinkedHashMap<>();

    /**
     * Replaces the stored map wholesale, then re-binds participants only if the view already holds
     * a stage state.
     */
    public final void updateSingerStars(com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity.StarRegistry registry) {
        this.singerStars.clear();
        this.singerStars.putAll(registry.singerStars);
        StageViewModel state = this.stageView.stageState;
        if (state != null) {
            this.stageView.bindParticipants(state);
        }
    }

    /**
     * Hands the registry to the view as its icon map and re-binds any state the view already
     * holds.
     */
    public final void setStars(RoomRegistry stars) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stars, "stars");
        RoomGartaLinV2StageView view = this.stageView;
        view.getClass();
        view.iconMap = stars;
        StageViewModel state = view.stageState;
        if (state != null) {
            view.bindParticipants(state);
        }
    }

    /** A preload of queueSongId changed state (the download callbacks' name for updatePreloadState). */
    public final void onPreloadStateChanged(String queueSongId, GartaLinDownloadState status) {
        updatePreloadState(queueSongId, status);
    }

    public final void updateDownloadState(String queueSongId, GartaLinDownloadState status) {
        updatePreloadState(queueSongId, status);
    }

    /**
     * Stores the new state, then either refreshes a label or re-renders. Downloading followed by
     * Downloading, a progress step, only updates the preload label of the shown song. Any other
     * transition logs and re-renders the song if its snapshot is in songsByQueueId.
     */
    public final void updatePreloadState(String queueSongId, GartaLinDownloadState status) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(queueSongId, "queueSongId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "state");
        GartaLinDownloadState old = (GartaLinDownloadState) this.preloadStates.put(queueSongId, status);
        boolean actionWasVisible = old instanceof GartaLinDownloadState.Downloading;
        if (actionWasVisible && (status instanceof GartaLinDownloadState.Downloading)) {
            // Progress for a song that is not on screen is stored but not shown.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.shownQueueSongId, queueSongId)) {
                return;
            }
            RoomGartaLinV2StageView view = this.stageView;
            view.getClass();
            StageViewModel state2 = view.stageState;
            if (state2 == null) {
                return;
            }
            // The label is told whether the current stage has a primary action.
            boolean nowDownloadedFound = state2.primaryAction != null ? true : false;
            view.updatePreloadLabel(status, nowDownloadedFound);
        } else {
            this.logger.invoke("preload queue=" + queueSongId + " state=" + status.getClass().getSimpleName());
            RoomSnapshot state3 = (RoomSnapshot) this.songsByQueueId.get(queueSongId);
            if (state3 != null) {
                render(state3);
            }
        }
    }
}
