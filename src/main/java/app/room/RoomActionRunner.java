/*
 * Turns a small integer action code into one UI or room-session operation on a RoomActivity, so a
 * single Function0 type can back many click handlers and callbacks. invoke switches on the code
 * held since construction. Most branches call activity methods, open a bottom sheet or toggle
 * views, then return Unit; any code outside 0–28 instead builds and returns a
 * StageLayoutController. The manual-reconnect branch is the largest: under the realtime manager's
 * lock it decides whether to ignore, throttle or start a retry, makes the resulting calls after
 * the lock is released, and resets the activity's join state and rejoins only when a retry
 * started.
 */
package app.room;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;

import com.airbnb.lottie.LottieAnimationView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.SocketConnection;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.data.common.RoomRetryResult;
import com.fenmevik.karaoke.data.common.RoomState;
import com.fenmevik.karaoke.data.common.StartedState;
import com.fenmevik.karaoke.data.common.SubscriptionState;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.databinding.LiveRoomLayoutBinding;
import app.gartalin.GartaLinStagePresenter;
import app.gartalin.Singer;
import app.enums.RoomConstants;
import app.enums.RoomRole;
import app.binding.view.AppUtilsKt;
import app.binding.view.ViewBindings;
import app.logging.LogHelper;
import app.session.SessionManager;
import karaoke.room.StageLayoutController;
import app.room.ui.RoomOnlineUsersFragment;
import app.room.ui.RoomRankingFragment;
import util.AppUtils;
import app.room3.RoomUserActionCoroutineKt;
import app.room3.RoomViewModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Holds no state besides the two final fields, so one instance repeats the same operation every
 * time it is invoked.
 */
public final class RoomActionRunner implements Function0 {
    /**
     * Selects the branch in invoke; the pairs 4/5, 14/15 and 25/26 run identical code.
     */
    public final int action;
    /**
     * Every branch reads or changes this activity; the runner keeps no other reference to UI
     * state.
     */
    public final RoomActivity activity;

    /**
     * No validation: any int is accepted, and codes without a case fall to the default branch.
     */
    public RoomActionRunner(RoomActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        RoomActivity activity = this.activity;
        // Each case returns Unit.INSTANCE except default, so a caller that uses the return value
        // gets an object only for codes outside 0–28.
        switch (action) {
            case 0:
                // The room-state update runs once per syncing episode because the flag is cleared
                // before the call; a giftSenderId of 0 or below leaves both the flag and the state
                // untouched, so a later invocation can still act.
                if (activity.isAudioSyncing) {
                    int i = activity.giftSenderId;
                    if (i > 0) {
                        activity.isAudioSyncing = false;
                        RoomActivity.updateRoomState(i, activity);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                RoomActivity.Companion companion = RoomActivity.Companion;
                activity.toggleFullScreen();
                return Unit.INSTANCE;
            case 2:
                // Manual reconnect: ignored for another active room, throttled by the per-room cooldown.
                if (!activity.exiting && !activity.isFinishing() && !activity.isDestroyed() && activity.roomId > 0) {
                    RoomRealtimeManager manager = activity.getRealtimeManager();
                    int roomId = activity.roomId;
                    new RoomRetryResult.Ignored("unknown");
                    RoomRetryResult result;
                    RoomState pendingState;
                    boolean resubscribe;
                    // Only the start path with a disconnected transport keeps endTrace true; every
                    // other outcome clears it, so this call does not end the trace.
                    boolean endTrace = true;
                    // Decisions and bookkeeping happen under manager.lock; the dispatchState,
                    // resubscribe and endTrace calls below wait until after the block, so they run
                    // without the lock held.
                    synchronized (manager.lock) {
                        int activeRoomId = RoomConstants.currentRoomId;
                        // A currentRoomId of 0 means no active room is recorded, so the retry goes
                        // ahead; only a different non-zero id counts as a mismatch.
                        if (activeRoomId != 0 && activeRoomId != roomId) {
                            // The mismatch is logged, recorded as an ignored retry and published
                            // at once, and the cooldown timestamp is left unchanged.
                            manager.logSessionEvent(roomId, "manual_retry_ignored", "room_mismatch", MapsKt.emptyMap());
                            manager.recordRetryState("ignored", roomId, "room_mismatch", false);
                            manager.publishState();
                            result = new RoomRetryResult.Ignored("room_mismatch");
                            pendingState = null;
                            endTrace = false;
                            resubscribe = false;
                        } else {
                            long now = manager.nowMs();
                            long remaining = manager.retryCooldownRemaining(roomId, now);
                            // A remaining cooldown of 0 or less starts a retry. Example: 0 ms
                            // starts one, while 1500 ms goes to the cooldown branch below.
                            if (remaining <= 0L) {
                                // retryingRooms and lastRetryAt are updated together, so the next
                                // retryCooldownRemaining call measures from this attempt.
                                manager.retryingRooms.add(roomId);
                                // The old session goes, a server-rejected one too; the retry record and cooldown stay.
                                manager.clearRoomState(roomId, false);
                                manager.lastRetryAt.put(roomId, now);
                                manager.recordRetryState("started", roomId, "manual_retry", true);
                                manager.beginTrace("retryRoom:" + roomId);
                                result = StartedState.INSTANCE;
                                SocketConnection transport = manager.socket;
                                manager.logSessionEvent(roomId, "manual_retry_requested",
                                        transport != null && transport.socket.connected() ? "transport_connected" : "transport_disconnected",
                                        MapsKt.emptyMap());
                                SocketConnection transport1 = manager.socket;
                                // With a connected socket the room is resubscribed over the
                                // existing transport; otherwise a SUBSCRIBING transition is
                                // prepared here and dispatched once the lock is released.
                                if (transport1 != null && transport1.socket.connected()) {
                                    pendingState = null;
                                    resubscribe = true;
                                    endTrace = false;
                                } else {
                                    pendingState = RoomRealtimeManager.transition$default(manager, roomId, SubscriptionState.SUBSCRIBING,
                                            "retry_requested", 16);
                                    resubscribe = false;
                                }
                            } else {
                                // The remaining time is logged as a raw millisecond string; for
                                // example, 1500 becomes "1500ms".
                                String remainingText = remaining + "ms";
                                manager.logSessionEvent(roomId, "manual_retry_cooldown", "manual_retry",
                                        MapsKt.mapOf(new Pair("remaining", remainingText)));
                                // A cooldown hit does not update lastRetryAt, so repeated taps do
                                // not push the wait further out.
                                manager.recordRetryState("cooldown", roomId, "manual_retry", false);
                                manager.publishState();
                                result = new RoomRetryResult.Cooldown(remaining);
                                pendingState = null;
                                endTrace = false;
                                resubscribe = false;
                            }
                        }
                    }
                    if (pendingState != null) {
                        manager.dispatchState(pendingState);
                    }
                    if (resubscribe) {
                        // The resubscribe call is given a list holding only this room's id.
                        manager.resubscribe("manual_retry", kotlin.collections.CollectionsKt.listOf(roomId));
                    }
                    if (endTrace) {
                        manager.endTrace("retryRoom:" + roomId, false);
                    }
                    // Only a started retry resets the activity. Pending join results, sync flags
                    // and queued events and messages are dropped before resetRoomSession and
                    // joinRoom, so nothing left over from the old session is carried into the new
                    // join.
                    if (result instanceof StartedState) {
                        AppUtilsKt.logMessage("[RoomActivity][room_session] room=" + activity.roomId + " retry_requested");
                        activity.pendingJoinResult = null;
                        activity.isRoomJoined = false;
                        activity.isRoomSynced = false;
                        activity.pendingSyncState = null;
                        activity.pendingEvents.clear();
                        activity.pendingMessages.clear();
                        activity.resetRoomSession("manual_retry");
                        activity.joinRoom();
                    } else if (result instanceof RoomRetryResult.Cooldown) {
                        RoomRetryResult.Cooldown cooldown = (RoomRetryResult.Cooldown) result;
                        // Rounds up to whole seconds for the toast. For example, 1500 ms gives
                        // (1500+999)/1000 = 2 s and 1 ms gives 1 s; the clamp keeps the shown
                        // value at 1 or more.
                        long secondsRem = (cooldown.remainingMs + 999L) / 1000L;
                        long sec = secondsRem < 1L ? 1L : secondsRem;
                        AppUtilsKt.logMessage("[RoomActivity][room_session] room=" + activity.roomId + " retry_cooldown remaining="
                                + cooldown.remainingMs + "ms");
                        String text = activity.getString(R.string.msg_room_retry_cooldown, Long.valueOf(sec));
                        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                        AppUtilsKt.showToast(activity, text);
                    } else {
                        // RoomRetryResult is handled as a closed set of three outcomes; any other
                        // result raises NoWhenBranchMatchedException.
                        if (!(result instanceof RoomRetryResult.Ignored)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // An ignored retry, such as a room mismatch, is only logged and shows no
                        // toast.
                        LogHelper.appendAndLog(new StringBuilder("[RoomActivity][room_session] room=").append(activity.roomId)
                                .append(" retry_ignored reason="),
                                ((RoomRetryResult.Ignored) result).reason);
                    }
                }
                return Unit.INSTANCE;
            case 3:
                RoomActivity.Companion companion2 = RoomActivity.Companion;
                activity.leaveRoom();
                return Unit.INSTANCE;
            case 4:
                // Opens the profile of the user who owns the first song in playSongs, but only
                // while the local user is singing and the list is non-empty; otherwise nothing
                // happens.
                if (activity.isLocalSinging) {
                    ArrayList arrayList = (ArrayList) activity.getViewModel().playSongs.getValue();
                    if (arrayList != null && !arrayList.isEmpty()) {
                        Integer valueOf = ((RoomSong) arrayList.get(0)).getUserId();
                        activity.showUserDetail2(valueOf);
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            case 5:
                // Same as case 4.
                if (activity.isLocalSinging) {
                    ArrayList arrayList2 = (ArrayList) activity.getViewModel().playSongs.getValue();
                    if (arrayList2 != null && !arrayList2.isEmpty()) {
                        Integer valueOf1 = ((RoomSong) arrayList2.get(0)).getUserId();
                        activity.showUserDetail2(valueOf1);
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            case 6:
                // Duet exit: a known non-first singer withdraws from the shared session and stays
                // as a listener. The first singer, or a state with no session, no queue id or no
                // known role, falls back to the plain stopSinging path.
                GartaLinStagePresenter session = activity.duetSession;
                if (session != null) {
                    String audio = activity.activeDuetQueueId;
                    if (audio != null) {
                        String streamId = audio;
                        Singer role = session.roleOf(streamId);
                        if (role != null && role != Singer.SINGER_A) {
                            boolean accepted = session.withdrawParticipant(streamId);
                            AppUtilsKt.logMessage("[RoomActivity][duetV2] singer_b_left queue=" + streamId + " accepted=" + accepted);
                            // If the session refuses the withdrawal, local state is left as it is
                            // and the user is told the duet state changed.
                            if (!accepted) {
                                AppUtilsKt.showToastRes(activity, R.string.room_duet_live_v2_notice_state_changed, 1);
                                return Unit.INSTANCE;
                            }
                            boolean switchSong = false;
                            boolean disclaimer = false;
                            // Stops local singing without switching songs or showing a disclaimer,
                            // then refreshes stage playback for the listener role.
                            activity.stopSinging(switchSong, disclaimer);
                            AppUtilsKt.logMessage("[RoomActivity][duetV2] singer_b_listening queue=".concat(streamId));
                            activity.updateStagePlayback();
                        } else {
                            RoomActivity.stopSinging$default(activity, false, 2);
                            return Unit.INSTANCE;
                        }
                    } else {
                        RoomActivity.stopSinging$default(activity, false, 2);
                        return Unit.INSTANCE;
                    }
                } else {
                    RoomActivity.stopSinging$default(activity, false, 2);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 7:
                RoomActivity.Companion companion3 = RoomActivity.Companion;
                activity.dismissDialogs();
                activity.skipCurrentSong();
                return Unit.INSTANCE;
            case 8:
                RoomActivity.Companion companion4 = RoomActivity.Companion;
                // A checkSelfPermission result of 0 (PERMISSION_GRANTED) means the camera may be
                // used. Otherwise the permission is requested with request code 1 and this call
                // starts nothing.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != 0) {
                    String[] array = new String[]{"android.permission.CAMERA"};
                    ActivityCompat.requestPermissions(activity, array, 1);
                    return Unit.INSTANCE;
                } else {
                    // Prepares the RTMP controller and marks the session as live video before the
                    // pre-start request is sent.
                    activity.ensureRtmpController();
                    activity.isLiveVideo = true;
                    activity.dismissDialogs();
                    activity.sendPreStartSing();
                    return Unit.INSTANCE;
                }
            case 9:
                RoomActivity.Companion companion5 = RoomActivity.Companion;
                // Audio counterpart of case 8: it uses the WebRTC controller, sets isLiveVideo to
                // false and needs no camera permission.
                activity.ensureWebrtcController();
                activity.isLiveVideo = false;
                activity.dismissDialogs();
                activity.sendPreStartSing();
                return Unit.INSTANCE;
            case 10:
                RoomActivity.Companion companion6 = RoomActivity.Companion;
                // The keyboard is hidden before the ranking sheet opens; the sheet receives the
                // room id under "room_id" and is shown with a fixed tag.
                EditText writeComment = ((LiveRoomLayoutBinding) activity.getViewBinding()).writeComment;
                Intrinsics.checkNotNullExpressionValue(writeComment, "writeComment");
                AppUtilsKt.hideKeyboard(writeComment);
                RoomRankingFragment.Companion companion7 = RoomRankingFragment.Companion;
                int id2 = activity.roomId;
                companion7.getClass();
                RoomRankingFragment fragment = new RoomRankingFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("room_id", id2);
                fragment.setArguments(bundle);
                fragment.show(activity.getSupportFragmentManager(), "ROOM_RANKING_BOTTOM_SHEET");
                return Unit.INSTANCE;
            case 11:
                RoomActivity.Companion companion8 = RoomActivity.Companion;
                RoomViewModel viewModel = activity.getViewModel();
                int id3 = activity.roomId;
                viewModel.getClass();
                // The favorite request runs in the view model's scope, so it continues after this
                // call returns. The button is hidden at once, without waiting for or checking the
                // request's result.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> app.room3.RoomUserActionCoroutineKt.favorite(viewModel, id3, continuation));
                AppCompatImageView btnFavorite = ((LiveRoomLayoutBinding) activity.getViewBinding()).btnFavorite;
                Intrinsics.checkNotNullExpressionValue(btnFavorite, "btnFavorite");
                AppUtilsKt.makeGone(btnFavorite);
                return Unit.INSTANCE;
            case 12:
                RoomActivity.Companion companion9 = RoomActivity.Companion;
                // Jumps the message list to position 0, which this screen treats as the bottom,
                // then hides the new-message button and resets its counter.
                activity.getViewBinding().rvMessages.scrollToPosition(0);
                activity.isAtBottom = true;
                LinearLayout btnNewMessage = ((LiveRoomLayoutBinding) activity.getViewBinding()).btnNewMessage;
                Intrinsics.checkNotNullExpressionValue(btnNewMessage, "btnNewMessage");
                AppUtilsKt.makeGone(btnNewMessage);
                activity.newCommentCount = 0;
                return Unit.INSTANCE;
            case 13:
                RoomActivity.Companion companion10 = RoomActivity.Companion;
                EditText writeComment2 = ((LiveRoomLayoutBinding) activity.getViewBinding()).writeComment;
                Intrinsics.checkNotNullExpressionValue(writeComment2, "writeComment");
                AppUtilsKt.showKeyboard(writeComment2);
                return Unit.INSTANCE;
            case 14:
                RoomActivity.Companion companion11 = RoomActivity.Companion;
                activity.onMcButtonClick();
                return Unit.INSTANCE;
            case 15:
                RoomActivity.Companion companion12 = RoomActivity.Companion;
                // Same as case 14.
                activity.onMcButtonClick();
                return Unit.INSTANCE;
            case 16:
                RoomActivity.Companion companion13 = RoomActivity.Companion;
                AppUtilsKt.logMessage("isMcMicOn " + activity.isMicRequested);
                // Toggles on isMicRequested: false unmutes and true mutes; this branch does not
                // change the flag itself.
                if (!activity.isMicRequested) {
                    activity.unmuteMic();
                    return Unit.INSTANCE;
                }
                activity.muteMic2();
                return Unit.INSTANCE;
            case 17:
                RoomActivity.Companion companion14 = RoomActivity.Companion;
                activity.showLeaveDialog();
                return Unit.INSTANCE;
            case 18:
                RoomActivity.Companion companion15 = RoomActivity.Companion;
                activity.openRoomDetail();
                return Unit.INSTANCE;
            case 19:
                RoomActivity.Companion companion16 = RoomActivity.Companion;
                // The current user is seated first. The host start below runs only when the MC
                // view is not already shown, while removeSeatUser at the end runs in every case.
                activity.seatCurrentUser();
                if (!activity.isMcShown) {
                    activity.isKaraokeMode = true;
                    activity.ensureStreamPlayer();
                    boolean audio = true;
                    // tryStartStream(true) decides the outcome: on failure karaoke mode is
                    // reverted and a toast is shown, and on success the MC header is filled from
                    // the signed-in user.
                    if (activity.tryStartStream(audio)) {
                        activity.isMicRequested = false;
                        User user = SessionManager.getCurrentUser();
                        ImageView btnMicMc = ((LiveRoomLayoutBinding) activity.getViewBinding()).btnMicMc;
                        Intrinsics.checkNotNullExpressionValue(btnMicMc, "btnMicMc");
                        AppUtilsKt.makeVisible(btnMicMc);
                        AppCompatImageView avatarMc = ((LiveRoomLayoutBinding) activity.getViewBinding()).avatarMc;
                        Intrinsics.checkNotNullExpressionValue(avatarMc, "avatarMc");
                        // The avatar uses the signed-in user's image, with the default dark
                        // drawable as placeholder; when no user is signed in, a null image is
                        // passed.
                        ViewBindings.loadImage(avatarMc, user != null ? user.getAvatar() : null, AppUtils.loadDrawable(activity, R.drawable.ic_avatar_default_dark), null, 0, 8026);
                        TextView nameMc = ((LiveRoomLayoutBinding) activity.getViewBinding()).headerFrame.nameMc;
                        String fullName = null;
                        if (user != null) {
                            fullName = user.getFullName();
                        }
                        // A missing user or a missing full name shows "MC".
                        if (fullName == null) {
                            fullName = "MC";
                        }
                        nameMc.setText(fullName);
                        ((LiveRoomLayoutBinding) activity.getViewBinding()).headerFrame.pointMc.setText("0");
                        LinearLayout viewHostPoint = ((LiveRoomLayoutBinding) activity.getViewBinding()).headerFrame.viewHostPoint;
                        Intrinsics.checkNotNullExpressionValue(viewHostPoint, "viewHostPoint");
                        AppUtilsKt.makeVisible(viewHostPoint);
                        AppCompatImageView hostAvatar = ((LiveRoomLayoutBinding) activity.getViewBinding()).headerFrame.avatarMc;
                        Intrinsics.checkNotNullExpressionValue(hostAvatar, "avatarMc");
                        ViewBindings.loadImage(hostAvatar, user != null ? user.getAvatar() : null, AppUtils.loadDrawable(activity, R.drawable.ic_avatar_default_dark), null, 0, 8026);
                        // Mic state drives the animations and icon: on plays both avatar
                        // animations and shows the mic-on icon, while off hides and cancels them
                        // and shows mic-off. isMicRequested was set to false just above.
                        if (activity.isMicRequested) {
                            LottieAnimationView avatarMcAnimation = ((LiveRoomLayoutBinding) activity.getViewBinding()).avatarMcAnimation;
                            Intrinsics.checkNotNullExpressionValue(avatarMcAnimation, "avatarMcAnimation");
                            AppUtilsKt.makeVisible(avatarMcAnimation);
                            activity.getViewBinding().avatarMcAnimation.playAnimation();
                            ImageView btnMicMc1 = ((LiveRoomLayoutBinding) activity.getViewBinding()).btnMicMc;
                            Intrinsics.checkNotNullExpressionValue(btnMicMc1, "btnMicMc");
                            ViewBindings.loadDrawableId(btnMicMc1, R.drawable.ic_room_mic_mc_on);
                            LottieAnimationView avatarAnimation = ((LiveRoomLayoutBinding) activity.getViewBinding()).headerFrame.avatarAnimation;
                            Intrinsics.checkNotNullExpressionValue(avatarAnimation, "avatarAnimation");
                            AppUtilsKt.makeVisible(avatarAnimation);
                            activity.getViewBinding().headerFrame.avatarAnimation.playAnimation();
                        } else {
                            LottieAnimationView avatarAnimation2 = ((LiveRoomLayoutBinding) activity.getViewBinding()).headerFrame.avatarAnimation;
                            Intrinsics.checkNotNullExpressionValue(avatarAnimation2, "avatarAnimation");
                            AppUtilsKt.makeInvisible(avatarAnimation2);
                            activity.getViewBinding().headerFrame.avatarAnimation.cancelAnimation();
                            LottieAnimationView avatarMcAnimation2 = ((LiveRoomLayoutBinding) activity.getViewBinding()).avatarMcAnimation;
                            Intrinsics.checkNotNullExpressionValue(avatarMcAnimation2, "avatarMcAnimation");
                            AppUtilsKt.makeInvisible(avatarMcAnimation2);
                            activity.getViewBinding().avatarMcAnimation.cancelAnimation();
                            ImageView btnMicMc2 = ((LiveRoomLayoutBinding) activity.getViewBinding()).btnMicMc;
                            Intrinsics.checkNotNullExpressionValue(btnMicMc2, "btnMicMc");
                            ViewBindings.loadDrawableId(btnMicMc2, R.drawable.ic_room_mic_mc_off);
                        }
                    } else {
                        boolean audio1 = false;
                        activity.isKaraokeMode = audio1;
                        AppUtilsKt.showToastRes(activity, R.string.msg_mc_start_failed, 1);
                    }
                    // Both success and failure publish the seat state and sync the participant as
                    // "start_host", so the seat change is reported whether or not the stream
                    // started.
                    activity.roomEventBus.emit("seat_state_changed", RoomActivity.buildSeatState$default(activity, null, null, 3));
                    activity.syncParticipant("start_host");
                }
                User user2 = SessionManager.getCurrentUser();
                // User id 0 is passed when no one is signed in.
                int id4 = user2 != null ? user2.getId() : 0;
                activity.removeSeatUser(id4);
                return Unit.INSTANCE;
            case 20:
                RoomActivity.Companion companion17 = RoomActivity.Companion;
                RoomViewModel viewModel1 = activity.getViewModel();
                int id5 = activity.roomId;
                viewModel1.getClass();
                // MC registration runs asynchronously. The room's MC role is set to MC_PENDING
                // locally at once, and the toast shows even when no room value is loaded.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel1), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> app.room3.RoomUserActionCoroutineKt.mcRegister(viewModel1, id5, continuation));
                Room room = activity.getViewModel().room.getValue();
                if (room != null) {
                    RoomRole roleMcPending = RoomRole.MC_PENDING;
                    room.setRoleMc(roleMcPending.getRole());
                }
                AppUtilsKt.showToastRes(activity, R.string.mgs_room_MC_pending_message, 1);
                return Unit.INSTANCE;
            case 21:
                RoomActivity.openRoomMenu(activity);
                return Unit.INSTANCE;
            case 22:
                RoomActivity.Companion companion19 = RoomActivity.Companion;
                activity.refreshRoomMembers();
                return Unit.INSTANCE;
            case 23:
                RoomActivity.Companion companion20 = RoomActivity.Companion;
                EditText room2 = ((LiveRoomLayoutBinding) activity.getViewBinding()).writeComment;
                Intrinsics.checkNotNullExpressionValue(room2, "writeComment");
                AppUtilsKt.hideKeyboard(room2);
                RoomOnlineUsersFragment.Companion companion21 = RoomOnlineUsersFragment.Companion;
                int id6 = activity.roomId;
                Room room3 = activity.getViewModel().room.getValue();
                // Sheet arguments fall back to an online count of 0 when no room is loaded, and to
                // the role lookup for user id 0 when no one is signed in.
                int count = room3 != null ? room3.getOnlineCount() : 0;
                User user3 = SessionManager.getCurrentUser();
                int id7 = activity.getRoleForUser(user3 != null ? user3.getId() : 0);
                companion21.getClass();
                RoomOnlineUsersFragment fragment2 = new RoomOnlineUsersFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("room_id", id6);
                bundle2.putInt("user_count", count);
                bundle2.putInt("role", id7);
                fragment2.setArguments(bundle2);
                fragment2.show(activity.getSupportFragmentManager(), "ROOM_USER_ONLINE");
                return Unit.INSTANCE;
            case 24:
                RoomActivity.Companion companion22 = RoomActivity.Companion;
                activity.removeHost();
                return Unit.INSTANCE;
            case 25:
                RoomActivity.Companion companion23 = RoomActivity.Companion;
                activity.onCommentClicked();
                return Unit.INSTANCE;
            case 26:
                RoomActivity.Companion companion24 = RoomActivity.Companion;
                activity.onCommentClicked();
                // Same as case 25.
                return Unit.INSTANCE;
            case 27:
                RoomActivity.Companion companion25 = RoomActivity.Companion;
                activity.showSongQueue();
                // The queue count label is refreshed from playSongs after the queue is shown; a
                // null list shows 0.
                TextView queueCount = ((LiveRoomLayoutBinding) activity.getViewBinding()).tvQueueCount;
                ArrayList arrayList3 = (ArrayList) activity.getViewModel().playSongs.getValue();
                String valueOf = String.valueOf(arrayList3 != null ? arrayList3.size() : 0);
                queueCount.setText(valueOf);
                return Unit.INSTANCE;
            case 28:
                RoomActivity.Companion companion26 = RoomActivity.Companion;
                activity.openSongList(null);
                return Unit.INSTANCE;
            // Any code other than 0–28, negatives included, builds a new StageLayoutController
            // over the activity's binding and returns it instead of Unit.
            default:
                RoomActivity.Companion companion27 = RoomActivity.Companion;
                return new StageLayoutController(activity, (LiveRoomLayoutBinding) activity.getViewBinding());
        }
    }
}
