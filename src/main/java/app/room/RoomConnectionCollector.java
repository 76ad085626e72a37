/*
 * Collects session-state values for the room screen and turns each one into diagnostics, loading
 * visibility, failure teardown or the first-entry bootstrap. Each value is cast to SessionState
 * and stored on the activity. It is logged as a RoomConnectionSnapshot unless it is fully idle. It
 * is then resolved through MessageBodyFormatter.resolveUiState into a RoomConnectionUiState that
 * picks a branch. A terminal failure removes the room from the realtime router and shows a retry
 * dialog once per distinct reason; otherwise the bootstrap runs once, guarded by
 * activity.isAnnounceEnabled. The READY flag is tracked last so that a later resubscription
 * announces sing mode again.
 */
package app.room;

import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;

import app.binding.view.AppUtilsKt;
import app.binding.view.DialogUtils;
import app.chat.Helpers;
import app.databinding.LiveRoomLayoutBinding;
import app.message.MessageBodyFormatter;
import app.room.mini.MiniSessionStore;
import app.session.SessionManager;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.SocketConnection;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.data.common.RoomSessionSnapshot;
import com.fenmevik.karaoke.data.common.RoomTransportSnapshot;
import com.fenmevik.karaoke.data.common.SessionState;
import com.fenmevik.karaoke.data.common.SubscriptionState;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import java.util.Locale;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class RoomConnectionCollector implements FlowCollector<Object> {
    /**
     * Every emit reads and writes this activity's fields directly, so its flags
     * (isAnnounceEnabled, joinAnnounced, pendingMessage, isAudienceSilent) are shared state
     * between this collector and the activity.
     */
    public final RoomActivity activity;

    public RoomConnectionCollector(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        // The cast assumes the upstream emits only SessionState; any other value throws
        // ClassCastException.
        SessionState state = (SessionState) value;
        // isAtLeast(CREATED) is false both before creation and once the lifecycle is DESTROYED. In
        // those cases the value is dropped entirely, including the READY tracking at the end.
        if (this.activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            activity.connectionState = state;
            RoomSessionSnapshot room = state.session;
            RoomTransportSnapshot transport = state.transport;
            // The log line is skipped only when all four are quiet: not subscribed, session IDLE,
            // no transport record and no failure reason.
            if (state.subscribed
                    || room.state != SubscriptionState.IDLE
                    || transport != null
                    || state.terminalFailureReason != null) {
                // With no transport snapshot, the four transport fields are passed as null, and
                // the log below prints them as na, or -1 for the attempt.
                RoomConnectionSnapshot snapshot = new RoomConnectionSnapshot(
                        state.roomId,
                        room.state.name().toLowerCase(Locale.ROOT),
                        room.lastTransitionReason,
                        state.subscribed,
                        transport != null ? transport.event : null,
                        transport != null ? transport.reason : null,
                        transport != null ? transport.attempt : null,
                        transport != null ? transport.recordedAtMs : null,
                        state.manualRetry.lastResult,
                        state.manualRetry.inFlight,
                        state.manualRetry.cooldownRemainingMs,
                        state.terminalFailureReason,
                        state.canEnterRoom,
                        state.shouldKeepLoadingVisible,
                        state.shouldSuppressReconnectPrompt);
                // since_transport is the record's age, clamped at zero. For example, a record
                // stamped 1500 ms ago prints 1500ms, and one stamped in the future prints 0ms. The
                // loading flag prints true only while the bootstrap is not done and the state asks
                // to keep loading.
                AppUtilsKt.logMessage(new StringBuilder()
                        .append("[RoomActivity][room_connection]").append(" room=").append(snapshot.roomId)
                        .append(" state=").append(snapshot.state)
                        .append(" reason=").append(RoomRealtimeManager.toLogToken(snapshot.reason))
                        .append(" subscribed=").append(snapshot.subscribed)
                        .append(" transport_event=").append(snapshot.transportEvent != null ? snapshot.transportEvent : "na")
                        .append(" transport_reason=").append(RoomRealtimeManager.toLogToken(snapshot.transportReason))
                        .append(" transport_attempt=").append(snapshot.transportAttempt != null ? snapshot.transportAttempt.intValue() : -1)
                        .append(" since_transport=")
                        .append(snapshot.transportRecordedAtMs != null
                                ? Helpers.appendLongString(new StringBuilder(), Math.max(0L, System.currentTimeMillis() - snapshot.transportRecordedAtMs.longValue()), "ms")
                                : "na")
                        .append(" manual_retry=").append(snapshot.manualRetryResult)
                        .append(" manual_retry_in_flight=").append(snapshot.manualRetryInFlight)
                        .append(" manual_retry_cooldown=").append(snapshot.manualRetryCooldownMs).append("ms")
                        .append(" failure=").append(RoomRealtimeManager.toLogToken(snapshot.terminalFailureReason))
                        .append(" can_enter=").append(snapshot.canEnterRoom)
                        .append(" loading=").append(!activity.isAnnounceEnabled && snapshot.shouldKeepLoadingVisible)
                        .append(" suppress_reconnect=").append(snapshot.shouldSuppressReconnectPrompt)
                        .append(" bootstrap_done=").append(activity.isAnnounceEnabled)
                        .toString());
            }

            // UI work is skipped while the activity is exiting, finishing or destroyed, but the
            // READY tracking after this block still runs.
            if (!activity.exiting && !activity.isFinishing() && !activity.isDestroyed()) {
                RoomConnectionUiState entry = MessageBodyFormatter.resolveUiState(state, activity.isAnnounceEnabled);
                if (entry.shouldShowBlockingLoading) {
                    // Only before the bootstrap: once it is done nothing hides the loading layout again.
                    if (!activity.isAnnounceEnabled) {
                        AppUtilsKt.makeVisible(activity.getViewBinding().layoutLoading);
                    }
                }
                String failureMessage = state.terminalFailureReason;
                // Teardown needs both the UI decision and a non-null reason. A failure decision
                // with a null reason falls into the else branch, which clears pendingMessage.
                if (entry.shouldHandleTerminalFailure && failureMessage != null) {
                    // pendingMessage holds the last handled reason, so repeated emissions with the
                    // same reason neither tear down again nor stack dialogs.
                    if (!Intrinsics.areEqual(activity.pendingMessage, failureMessage)) {
                        activity.pendingMessage = failureMessage;
                        if (!activity.exiting && !activity.isFinishing() && !activity.isDestroyed()) {
                            // Resetting the bootstrap and join flags lets a later successful state
                            // rerun the bootstrap from scratch. Clearing currentSongKey3 makes the
                            // next join announcement use a fresh random id.
                            activity.isAnnounceEnabled = false;
                            activity.joinAnnounced = false;
                            activity.currentSongKey3 = null;
                            activity.joinEffectByAnnouncement.clear();
                            activity.activeSeatPlayers.clear();
                            activity.lockedSeatsMap.clear();
                            activity.cancelAllJoinPresence("room_session_failed");
                            RoomRealtimeManager router = activity.getAppPreferences();
                            int roomId = activity.roomId;
                            SocketConnection socket;
                            // The live-room set is changed, and the socket is captured, inside one
                            // lock. This way the decision to disconnect sees the same set that was
                            // just modified.
                            synchronized (router.lock) {
                                boolean removed = router.liveRoomIds.remove(Integer.valueOf(roomId));
                                router.cancelSubscription(roomId);
                                router.cancelReconnect(roomId);
                                router.cancelPendingMessages(roomId);
                                router.logger.invoke("[Routing] live room socket suspend requested room=" + roomId + " reason="
                                        + RoomRealtimeManager.sanitizeReason(failureMessage) + " removed=" + removed
                                        + " remaining=" + router.liveRoomIds.size());
                                router.updateConnectionState();
                                socket = router.socket;
                                // The shared socket is only dropped once no live room is left on it.
                                if (socket == null || !router.liveRoomIds.isEmpty() || !socket.socket.connected()) {
                                    socket = null;
                                }
                            }
                            // disconnect runs outside the lock. It runs only when the captured
                            // socket was connected and no live room remained.
                            if (socket != null) {
                                socket.disconnect();
                            }
                            // The local session, online count, mini session and foreground service
                            // are torn down before the dialog is shown.
                            activity.clearRoomSession();
                            activity.adjustOnlineCount();
                            MiniSessionStore.clearSession(activity.roomId);
                            activity.stopForegroundService();
                            activity.hideLoadingLayout();
                            // A reason equal to subscription_exsiting, or starting with
                            // subscription_exsiting: plus detail, selects the room-exists texts;
                            // every other reason selects the join-failed texts. For example,
                            // subscription_exsiting:42 matches, while subscription_exsiting_x does
                            // not. The startsWith check is case-sensitive.
                            SessionFailureContent errorContent =
                                    (Intrinsics.areEqual(failureMessage, "subscription_exsiting") || StringsKt.startsWith(failureMessage, "subscription_exsiting:", false))
                                            ? new SessionFailureContent(R.string.txt_room_exist_title, R.string.txt_room_exist_message)
                                            : new SessionFailureContent(R.string.txt_room_join_failed_title, R.string.txt_room_join_failed_message);
                            // The retry button runs RoomActionRunner with code 2, and the
                            // acknowledge button runs it with code 3.
                            DialogUtils.showDialog(
                                    activity,
                                    activity.getString(errorContent.titleRes),
                                    activity.getString(errorContent.messageRes),
                                    activity.getString(R.string.text_retry),
                                    new RoomActionRunner(activity, 2),
                                    activity.getString(R.string.text_i_see),
                                    new RoomActionRunner(activity, 3),
                                    false,
                                    64);
                        }
                    }
                } else {
                    // Any non-failure state clears the remembered reason, so the same reason
                    // arriving later is handled again.
                    activity.pendingMessage = null;
                    if (entry.shouldCompleteInitialBootstrap) {
                        SessionState snapshot = activity.getCurrentStream();
                        // canEnterRoom is read from the activity's current stream, not from the
                        // emitted value. isAnnounceEnabled is false only before the first
                        // bootstrap or after a failure reset, so this block runs at most once
                        // between resets.
                        if (!activity.isAnnounceEnabled && snapshot != null && snapshot.canEnterRoom) {
                            activity.isAnnounceEnabled = true;
                            activity.pendingMessage = null;
                            // Setting the flag to true here makes the READY check at the end see
                            // no transition on this same emission, so room_open is not followed by
                            // a resubscribed announcement.
                            activity.isAudienceSilent = true;
                            activity.announceSingMode("room_open");
                            // onlineCountPending limits the local increment to once. The count
                            // becomes the larger of the local and room counts plus one; for
                            // example, local 4 and room 6 give 7. The floor of 1 covers counts
                            // that were negative.
                            if (!activity.onlineCountPending && activity.roomId > 0) {
                                int current = activity.onlineCount;
                                Room roomSnapshot = activity.getViewModel().room.getValue();
                                activity.onlineCountPending = true;
                                activity.onlineCount = Math.max(current, roomSnapshot != null ? roomSnapshot.getOnlineCount() : 0) + 1;
                                if (activity.onlineCount < 1) {
                                    activity.onlineCount = 1;
                                }
                                activity.refreshOnlineCount();
                                activity.getViewModel().updateOnlineCount(activity.roomId, activity.onlineCount);
                            }
                            if (!activity.joinAnnounced && activity.roomId > 0) {
                                User currentUser = SessionManager.getCurrentUser();
                                // A missing user, or one whose id is not positive, skips the
                                // announcement with a log line and leaves joinAnnounced false.
                                if ((currentUser != null ? currentUser.getId() : 0) <= 0) {
                                    AppUtilsKt.logMessage(new StringBuilder()
                                            .append("[RoomActivity][join_announcement]").append(" room=").append(activity.roomId)
                                            .append(" status=skipped reason=missing_current_user")
                                            .toString());
                                } else {
                                    RoomMember selfMember = activity.buildSelfMember();
                                    // The previous announcement id is reused if one is held, and
                                    // otherwise a random UUID is used.
                                    String messageId = activity.currentSongKey3 != null ? activity.currentSongKey3 : UUID.randomUUID().toString();
                                    String songKey = activity.getAppPreferences().announceUserJoined(messageId, activity.roomId, selfMember);
                                    // A null key from announceUserJoined is logged as skipped, and
                                    // joinAnnounced stays false.
                                    if (songKey == null) {
                                        AppUtilsKt.logMessage(new StringBuilder()
                                                .append("[RoomActivity][join_announcement]").append(" room=").append(activity.roomId)
                                                .append(" user=").append(selfMember.getUserId())
                                                .append(" status=skipped reason=payload_unavailable")
                                                .toString());
                                    } else {
                                        activity.currentSongKey3 = songKey;
                                        activity.joinAnnounced = true;
                                        AppUtilsKt.logMessage(new StringBuilder()
                                                .append("[RoomActivity][join_announcement]").append(" room=").append(activity.roomId)
                                                .append(" user=").append(selfMember.getUserId())
                                                .append(" announcement_id=").append(songKey)
                                                .append(" status=sent")
                                                .toString());
                                    }
                                }
                            }
                            // The mini-session store is updated only when the view model already
                            // holds a room.
                            Room roomSnapshot = activity.getViewModel().room.getValue();
                            if (roomSnapshot != null) {
                                MiniSessionStore.mutableState.setValue(MiniSessionStore.fromRoom(roomSnapshot, true, false, false));
                            }
                            activity.startRoomForegroundService();
                            RoomActivity.syncTransport(activity, null, null, false, 7);
                            LinearLayout layoutLoading = ((LiveRoomLayoutBinding) activity.getViewBinding()).layoutLoading;
                            Intrinsics.checkNotNullExpressionValue(layoutLoading, "layoutLoading");
                            // The loading layout is hidden here, and RoomDelayedAction with code 4
                            // is posted to the content view's queue, so it runs after the current
                            // work finishes.
                            AppUtilsKt.makeGone(layoutLoading);
                            ((LiveRoomLayoutBinding) activity.getViewBinding()).contentView.post(new RoomDelayedAction(activity, 4));
                        }
                    }

                    // recoverLivePublish runs for every non-failure state that passes the
                    // finishing checks, whether or not the bootstrap ran on this emission.
                    activity.recoverLivePublish(state, "room_connection_snapshot");
                }
            }

            // Announce the sing mode again when the subscription becomes ready after the bootstrap.
            boolean wasAudienceSilent = activity.isAudienceSilent;
            // The flag is true only in READY. Sing mode is re-announced only on a change from any
            // other state into READY, and only after the bootstrap.
            boolean nowAudienceSilent = state.session.state == SubscriptionState.READY;
            activity.isAudienceSilent = nowAudienceSilent;
            if (nowAudienceSilent && !wasAudienceSilent && activity.isAnnounceEnabled) {
                activity.announceSingMode("resubscribed");
            }
        }
        // Unit is returned directly, so this collector never suspends its caller.
        return Unit.INSTANCE;
    }
}
