/*
 * Runs one room-screen action on a RoomActivity when invoked. The action is chosen by an index
 * fixed at construction: publishing or unpublishing the mic, opening the voice effect or room menu
 * sheet, confirming a song removal, opening the gift sheet, or sending the typed comment. invoke()
 * reads the activity's view model, flags and bindings at call time. It writes back shared state
 * such as countdownJob, bottomSheet, the comment list and the mention list. Background work is
 * started as coroutines in the activity's lifecycle scope, so it is cancelled when the activity is
 * destroyed.
 */
package app.room;

import android.os.Bundle;
import android.text.Editable;
import android.widget.EditText;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.data.common.SocketEmitTask2;
import com.fenmevik.karaoke.data.model.GiftReceiver;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.RoomComment;
import com.fenmevik.karaoke.data.model.RoomConfig;
import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.data.model.UserRoomComment;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.binding.view.AppUtilsKt;
import app.binding.view.DialogUtils;
import app.databinding.LiveRoomLayoutBinding;
import kotlinx.coroutines.Job;
import app.enums.ContentKind;
import app.enums.PlaybackStatus;
import app.enums.RoomRole;
import app.function.NoArgFunction;
import app.gift.GiftFragment;
import app.room.ui.RoomEffectFragment;
import app.room.ui.RoomMenuSheet;
import app.session.SessionManager;

public final class RoomActionTask implements NoArgFunction {
    /**
     * Selects the action invoke() runs: 0 mic publish, 1 effect sheet, 2 unpublish, 3 remove-song
     * confirmation, 4 room menu, 5 gift sheet; every other value sends the typed comment.
     */
    public final int taskIndex;
    /**
     * The room screen whose views, view model and flags each action reads and writes.
     */
    public final RoomActivity activity;

    public RoomActionTask(RoomActivity roomActivity, int i2) {
        this.taskIndex = i2;
        this.activity = roomActivity;
    }

    @Override
    public final Object invoke() {
        // Every branch returns kotlin.Unit.INSTANCE, either directly or by breaking out to the
        // final return, so callers only get the side effect.
        int i2 = this.taskIndex;
        RoomActivity roomActivity = this.activity;
        switch (i2) {
            case 0:
                RoomActivity.Companion companion = RoomActivity.Companion;
                // With live video enabled the publish request is dropped and only logged together
                // with the current singing flag.
                boolean ready = roomActivity.isLiveVideoEnabled();
                if (ready) {
                    RoomActivity.logRtc("talk_publish skip sing_audio_priority=true singing=" + roomActivity.isSinging);
                    break;
                } else {
                    // Hybrid rooms publish through the seat engine. Other rooms toggle the mic
                    // through MicPublishCoroutine in mode 0.
                    boolean hybridLivekit2 = RoomActivity.isHybridLivekit2(roomActivity, null, 3);
                    if (hybridLivekit2) {
                        // The flag is read a second time here. Since the outer check was false,
                        // this branch reaches the gate unless the flag changed between the two
                        // reads.
                        boolean liveVideoEnabled = roomActivity.isLiveVideoEnabled();
                        if (liveVideoEnabled) {
                            RoomActivity.logRtc("native_mic_publish skip sing_audio_priority=true singing=" + roomActivity.isSinging);
                        } else {
                            boolean checkPrepareGate = roomActivity.checkPrepareGate("native_mic_publish");
                            if (checkPrepareGate) {
                                // startSeatEngine runs before hostEngineRunning is read, so its
                                // returned job, possibly null, is the one the deferred path waits
                                // on.
                                Job startSeatEngine = roomActivity.startSeatEngine("native_mic_publish");
                                boolean z = roomActivity.hostEngineRunning;
                                if (!z) {
                                    // Wait for the engine unless a deferred start is already running.
                                    Job pending = roomActivity.countdownJob;
                                    if (pending != null && pending.isActive()) {
                                        RoomActivity.logRtc("native_mic_publish defer_skip reason=native_mic_publish waiting_engine=true");
                                    } else if (startSeatEngine == null) {
                                        RoomActivity.logRtc("native_mic_publish defer_skip reason=native_mic_publish start_job=false");
                                    } else {
                                        RoomActivity.logRtc("native_mic_publish deferred reason=native_mic_publish waiting_engine=true");
                                        // The coroutine in mode 1 receives the engine start job.
                                        // Storing its job in countdownJob sends a second request
                                        // made while it is still active to the defer_skip branch
                                        // above, instead of launching another waiter.
                                        MicPublishCoroutine lambda = new MicPublishCoroutine(roomActivity, startSeatEngine, 1);
                                        Job andAssign = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(roomActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, lambda);
                                        roomActivity.countdownJob = andAssign;
                                    }
                                } else {
                                    // With the engine already running, publishing starts at once
                                    // and no coroutine is launched.
                                    roomActivity.startPublish("native_mic_publish");
                                }
                            }
                        }
                    } else {
                        // Once the gate passes, the request is logged twice, once as a publish log
                        // and once as an RTC log with the connection flag. MicPublishCoroutine
                        // then runs with no engine job; its job is not stored, unlike the deferred
                        // hybrid case.
                        boolean checkPrepareGate2 = roomActivity.checkPrepareGate("mic_toggle");
                        if (checkPrepareGate2) {
                            RoomActivity.logPublishRequest(roomActivity, "publish_toggle requested value=true");
                            RoomActivity.logRtc("mic_toggle value=true connected=" + roomActivity.connected2);
                            MicPublishCoroutine lambda2 = new MicPublishCoroutine(roomActivity, null, 0);
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(roomActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, lambda2);
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                RoomActivity.Companion companion2 = RoomActivity.Companion;
                RoomEffectFragment.Companion companion3 = RoomEffectFragment.Companion;
                // The tone the effect sheet last stored on the room goes under the "current_tone" key.
                int i6 = roomActivity.neteaseApi;
                // The loopback flag is passed to the sheet as "is_enable_output"; the sheet is
                // shown under the tag "RoomEffectForm".
                boolean z2 = roomActivity.isLoopBackEnabled;
                RoomEffectFragment newInstance = new RoomEffectFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("current_tone", i6);
                bundle.putBoolean("is_enable_output", z2);
                newInstance.setArguments(bundle);
                newInstance.show(roomActivity.getSupportFragmentManager(), "RoomEffectForm");
                break;
            case 2:
                // Hybrid rooms unpublish the native mic directly, without the prepare gate. Other
                // rooms need checkPrepareGate("unpublish_local_tracks") to pass before
                // UnpublishLocalTracksJob is launched.
                boolean unpublishNativeEnabled = RoomActivity.isHybridLivekit2(roomActivity, null, 3);
                if (unpublishNativeEnabled) {
                    roomActivity.unpublishNativeMic("talk_unpublish");
                } else {
                    boolean checkPrepareGate3 = roomActivity.checkPrepareGate("unpublish_local_tracks");
                    if (checkPrepareGate3) {
                        RoomActivity.logPublishRequest(roomActivity, "publish_unpublish requested");
                        RoomActivity.logRtc("unpublish_local_tracks");
                        UnpublishLocalTracksJob job = new UnpublishLocalTracksJob(roomActivity);
                        // The lambda adapts the job to the launch block shape: it ignores the
                        // scope and passes only the continuation to run.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(roomActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> job.run(continuation));
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                RoomActivity.Companion companion4 = RoomActivity.Companion;
                // The confirm button runs RoomActionRunner with index 6 on the activity; the skip
                // button gets no action.
                DialogUtils.showDialogWithViewCommon(roomActivity, null,R.string.txt_room_remove_song_queue_playing, R.string.ok, new RoomActionRunner(roomActivity, 6), R.string.text_skip,
                        null, false, 480);
                break;
            case 4:
                RoomActivity.Companion companion5 = RoomActivity.Companion;
                Room r = roomActivity.getViewModel().room.getValue();
                // The menu opens only once the room has loaded; with no room value nothing is
                // shown.
                if (r != null) {
                    User user = SessionManager.getCurrentUser();
                    // With no signed-in user the role is looked up for id 0. is_owner is true only
                    // when the returned role equals the OWNER role value.
                    boolean z3 = (roomActivity.getRoleForUser(user != null ? user.getId() : 0) != RoomRole.OWNER.getRole() ? false : true);
                    RoomMenuSheet.Companion companion6 = RoomMenuSheet.Companion;
                    Room r2 = roomActivity.getViewModel().room.getValue();
                    // The room is read again for its mode, falling back to 0 if it is null by now.
                    int mode = r2 != null ? r2.getMode() : 0;
                    boolean canKickUser = roomActivity.canKickUser(null);
                    boolean z4 = roomActivity.isKaraokeMode;
                    RoomMenuSheet newInstance2 = new RoomMenuSheet();
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("can_control", canKickUser);
                    bundle2.putBoolean("is_mc", z4);
                    bundle2.putBoolean("is_owner", z3);
                    bundle2.putInt("room_mode", mode);
                    newInstance2.setArguments(bundle2);
                    RoomConfig roomConfig = roomActivity.getViewModel().roomConfig.getValue();
                    // The sheet's isMuted field takes the room config's testing flag, defaulting
                    // to false when either the config or the flag is null.
                    boolean testing = false;
                    if (roomConfig != null) {
                        Boolean isTesting = roomConfig.isTesting();
                        if (isTesting != null) {
                            testing = isTesting.booleanValue();
                        }
                    }
                    newInstance2.isMuted = testing;
                    newInstance2.show(roomActivity.getSupportFragmentManager(), "room_menu_popup");
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                RoomActivity.Companion companion7 = RoomActivity.Companion;
                // Receivers start from collectGiftReceivers. The singer data below may replace
                // them or supply a single target id and avatar.
                ArrayList receivers = roomActivity.collectGiftReceivers();
                boolean localSinging = roomActivity.isLocalSinging;
                int i7 = 0;
                boolean isSinging = roomActivity.isSinging;
                String singerAvatar = null;
                // While a song plays, preselect its singers as gift receivers.
                if (localSinging || isSinging) {
                    ArrayList<RoomSong> d = (ArrayList) roomActivity.getViewModel().songQueue.getValue();
                    if (d != null) {
                        RoomSong n = kotlin.collections.CollectionsKt.firstOrNull(d);
                        // Only the head of the queue counts, and only while its status equals
                        // PLAYING; otherwise the singer list is empty.
                        if (n == null || n.getStatus() != PlaybackStatus.PLAYING.getStatus()) {
                            n = null;
                        }
                        List<GiftReceiver> giftReceivers = n != null
                                ? roomActivity.buildGiftReceivers(n)
                                : null;
                        if (giftReceivers == null) {
                            giftReceivers = kotlin.collections.EmptyList.INSTANCE;
                        }
                        boolean isEmpty = receivers.isEmpty();
                        // Take a duet with two singers. If no receivers were collected, both
                        // singers become the receiver list with target 0. If receivers were
                        // collected, they stay and the target stays 0. One singer always becomes
                        // the target id and avatar, whatever was collected. No singers leaves no
                        // target.
                        if (isEmpty && giftReceivers.size() > 1) {
                            receivers = new ArrayList<>(giftReceivers);
                            i7 = 0;
                            singerAvatar = null;
                        } else if (giftReceivers.size() == 1) {
                            i7 = giftReceivers.get(0).getId();
                            singerAvatar = giftReceivers.get(0).getAvatar();
                        } else {
                            i7 = 0;
                            singerAvatar = null;
                        }
                    } else {
                        i7 = 0;
                        singerAvatar = null;
                    }
                }
                GiftFragment.Factory factory = GiftFragment.FACTORY;
                int i8 = roomActivity.roomId;
                int rtype = ContentKind.ROOM.getType();
                User user2 = SessionManager.getCurrentUser();
                int n2 = roomActivity.getRoleForUser(user2 != null ? user2.getId() : 0);
                Room r3 = roomActivity.getViewModel().room.getValue();
                Boolean bool = r3 != null ? r3.getDisableGiftSelf() : null;
                // The sheet receives the room id, the ROOM content type, the target id (0 for
                // none), the singer avatar and the user's role. It also receives the room's
                // disableGiftSelf flag (null before the room loads) and the receivers. The sheet
                // is kept in bottomSheet before being shown as "GiftPopup".
                roomActivity.bottomSheet = GiftFragment.Factory.newInstance(i8, rtype, i7, singerAvatar, n2, bool, receivers);
                roomActivity.bottomSheet.show(roomActivity.getSupportFragmentManager(), "GiftPopup");
                break;
            default:
                // items is the activity's comment list; mentionable holds the users picked for
                // mention in the draft.
                ArrayList items = roomActivity.comments;
                RoomActivity.Companion companion8 = RoomActivity.Companion;
                ArrayList mentionable = roomActivity.mentionableUsers;
                Room r4 = roomActivity.getViewModel().room.getValue();
                // When the room has speech blocked, a toast is shown, the keyboard is hidden and
                // the draft is discarded without sending.
                if (r4 != null && r4.getBlockSpeakStatus()) {
                    AppUtilsKt.showToastRes(roomActivity, R.string.msg_user_speaking_banned, 1);
                    EditText writeComment = ((LiveRoomLayoutBinding) roomActivity.getBinding()).writeComment;
                    AppUtilsKt.hideKeyboard(writeComment);
                    ((LiveRoomLayoutBinding) roomActivity.getBinding()).writeComment.setText(null);
                } else {
                    Editable text = ((LiveRoomLayoutBinding) roomActivity.getBinding()).writeComment.getText();
                    String content = kotlin.text.StringsKt.trim((CharSequence) text).toString();
                    // Text that is blank after trimming does nothing at all: the input and
                    // keyboard are left as they are.
                    if (!kotlin.text.StringsKt.isBlank(content)) {
                        ((LiveRoomLayoutBinding) roomActivity.getBinding()).moreIcon.setEnabled(false);
                        // filterMentionCandidates runs before mentionable is checked, so the
                        // branch below uses the list as that call leaves it.
                        roomActivity.filterMentionCandidates();
                        if (!mentionable.isEmpty()) {
                            // Mentioned users travel with the comment; the "@" marks are stripped from the text.
                            ArrayList list = new ArrayList();
                            // This list only collects the boolean add results. list is the one
                            // passed into the comment.
                            ArrayList map = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(mentionable, 10));
                            Iterator it = mentionable.iterator();
                            while (it.hasNext()) {
                                User user3 = (User) it.next();
                                map.add(Boolean.valueOf(list.add(new UserRoomComment(user3.getId(), user3.getUid(), user3.getFullName(), user3.getAvatar(), user3.getLevel()))));
                            }
                            User obj = SessionManager.getCurrentUser();
                            // Without a current user nothing is sent, but the input is still
                            // cleared below.
                            if (obj != null) {
                                int i9 = roomActivity.roomId;
                                String fullName = obj.getFullName();
                                String avatar = obj.getAvatar();
                                int n3 = roomActivity.getRoleForUser(obj.getId());
                                int level = obj.getLevel();
                                // The role comes from getRoleForUser, and every "@" is removed
                                // from the text. For example, "@Ann hello" is sent as "Ann hello",
                                // with Ann in the mention list if she was picked.
                                RoomComment comment = new RoomComment(obj.getId(), i9, fullName, avatar, Integer.valueOf(n3), level, kotlin.text.StringsKt.replace(content, "@", "", false), 0, null, list, null, null, null, 0L, null);
                                // The comment is appended to the local list and emitted over the
                                // socket through SocketEmitTask2 mode 2. It is then prepended to
                                // the messages adapter when one exists, and finally
                                // trimCommentHistory runs on the grown list.
                                items.add(comment);
                                RoomRealtimeManager appPreferences = roomActivity.getAppPreferences();
                                int i10 = roomActivity.roomId;
                                appPreferences.runOnSocket(new SocketEmitTask2(comment, appPreferences, i10, 2));
                                MessagesListAdapter messagesListAdapter = roomActivity.messagesAdapter;
                                if (messagesListAdapter != null) {
                                    messagesListAdapter.addToStart(RoomActivity.toRoomMessage(comment), true);
                                }
                                roomActivity.trimCommentHistory();
                                // Clearing the mentions keeps them from being attached to the next
                                // comment.
                                mentionable.clear();
                            }
                        } else {
                            User user4 = SessionManager.getCurrentUser();
                            if (user4 != null) {
                                ArrayList arrayList = new ArrayList();
                                // Without mentions, the sender is the only user listed on the
                                // comment.
                                arrayList.add(new UserRoomComment(user4.getId(), user4.getUid(),user4.getFullName(), user4.getAvatar(), user4.getLevel()));
                                int i11 = roomActivity.roomId;
                                String avatar2 = user4.getAvatar();
                                int n4 = roomActivity.getRoleForUser(user4.getId());
                                int level2 = user4.getLevel();
                                // The name field is null and the text starts with the sender's
                                // name, so "hi" from a user named Ann is sent as "Ann hi".
                                RoomComment comment2 = new RoomComment(user4.getId(), i11, null, avatar2, Integer.valueOf(n4), level2, user4.getFullName() + " " + content, 0, null, arrayList, null, null, null, 0L, null);
                                items.add(comment2);
                                RoomRealtimeManager appPreferences2 = roomActivity.getAppPreferences();
                                int i12 = roomActivity.roomId;
                                appPreferences2.runOnSocket(new SocketEmitTask2(comment2, appPreferences2, i12, 2));
                                MessagesListAdapter messagesListAdapter2 = roomActivity.messagesAdapter;
                                if (messagesListAdapter2 != null) {
                                    messagesListAdapter2.addToStart(RoomActivity.toRoomMessage(comment2), true);
                                }
                                roomActivity.trimCommentHistory();
                            }
                        }
                        // After any non-blank send attempt, the keyboard is hidden, the input is
                        // cleared and the flag text is reset to the write-comment prompt.
                        EditText writeComment2 = ((LiveRoomLayoutBinding) roomActivity.getBinding()).writeComment;
                        AppUtilsKt.hideKeyboard(writeComment2);
                        ((LiveRoomLayoutBinding) roomActivity.getBinding()).writeComment.setText(null);
                        ((LiveRoomLayoutBinding) roomActivity.getBinding()).flagText.setText(roomActivity.getString(R.string.txt_write_comment));
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }
}
