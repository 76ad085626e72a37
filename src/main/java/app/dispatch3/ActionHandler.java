/*
 * Routes callbacks from several libraries (fragment results, Play services task completion, tab
 * setup, download progress and media command results) through one class, using the integer given
 * at construction to decide how the stored target and payload are read. Each callback casts target
 * and payload to the types its call site expects. Seat-menu results update the room's seat model,
 * refresh the screen and post seat events. A completed token task fills a device-info map and
 * starts coroutine syncs. A download-progress event turns byte counts into a fraction for the
 * stage presenter, and a processing result either deletes segment files and reports the output or
 * posts a retry runnable.
 */
package app.dispatch3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Range;

import com.cgfay.media.CainCommandEditor;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import androidx.fragment.app.FragmentResultListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.downloader.OnProgressListener;
import com.downloader.Progress;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.FirebaseCommonRegistrar;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.data.common.DeviceInfoFiller;
import com.fenmevik.karaoke.data.common.RecordingAudioContinuation;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.RoomSeat;
import com.fenmevik.karaoke.data.model.RoomSeatUser;
import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.room.gartalin.GartaLinDownloadState;

import app.binding.view.AppUtilsKt;
import app.dispatch.DelayedRunnable;
import app.dispatch.DispatchTask2;
import app.dispatch5.AppContextHolder;
import app.gartalin.GartaLinStagePresenter;
import app.enums.ContentKind;
import app.enums.JoinPolicy;
import app.enums.PresenceStatus;
import app.enums.RoomRole;
import app.enums.SeatStatus;
import app.gift.GiftFragment;
import app.libs.LibraryVersion;
import app.playing.CommentTabsController;
import app.preview.HostFragment;
import app.room.ui.RoomInviteSeatFragment;
import app.sync.ConversationViewModelHolder;
import app.sync.DeviceSyncTask;
import app.task2.TaskContinuation;
import app.util2.AppUtils;
import media.MediaInfo;
import app.session.SessionManager;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import util.MessageBodyFormatter;
import presenter.CameraPreviewPresenter;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import recorder.SegmentInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

// Shared callback object: {@code kind} selects which call site an instance serves,
// {@code target} and {@code payload} hold that site's captured values.
public final class ActionHandler implements CainCommandEditor.CommandProcessCallback,
        FragmentResultListener, OnProgressListener, OnCompleteListener,
        TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Only onFragmentResult branches on this value: 13 selects the seat action menu and any other
     * value selects the user action menu; onComplete goes through its default branch for every
     * value, and the other callbacks ignore it.
     */
    public final int kind;
    /**
     * Cast to a different type in each callback (RoomActivity, HashMap, CommentTabsController or
     * CameraPreviewPresenter), so it must match the interface method the instance is registered
     * for or a ClassCastException follows.
     */
    public final Object target;
    /**
     * The call-site value paired with target: a RoomSeat or User for fragment results, a
     * MainActivity for task completion, a Recording for tabs, or a String for progress and
     * processing results.
     */
    public final Object payload;

    /**
     * Stores the three values as given, with no checks; target and payload are first read when a
     * callback fires.
     */
    public ActionHandler(Object target, int id, Object payload) {
        this.kind = id;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        int id = this.kind;
        Object obj = this.payload;
        // The cast runs before the switch, so both menu branches need a RoomActivity target.
        RoomActivity act = (RoomActivity) this.target;
        switch (id) {
            case 13:
                RoomSeat seat = (RoomSeat) obj;
                RoomActivity.Companion companion = RoomActivity.Companion;
                Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
                // Both keys come from the result bundle; a missing "seat_index" reads as 0, and a
                // missing "action_id" makes the method return without doing anything.
                String actionId = bundle.getString("action_id");
                int slotIdx = bundle.getInt("seat_index");
                if (actionId != null) {
                    // The switch on hashCode picks a candidate action, and each case then confirms
                    // it with equals, so a different string with the same hash falls through to a
                    // plain return.
                    switch (actionId.hashCode()) {
                        case -1989907662:
                            // Only runs when canKickUser(null) allows it; the new flag is the
                            // inverse of what the first getUser() call read, and the seat is
                            // refreshed locally before the event is posted.
                            if (actionId.equals("toggleMuteSeat") && act.canKickUser(null)) {
                                RoomSeatUser user = seat.getUser();
                                if (user == null) {
                                    return;
                                }
                                RoomSeatUser user2 = seat.getUser();
                                if (user2 != null) {
                                    user2.setForceMuted(!user.isForceMuted());
                                }
                                act.updateSeatMute(seat);
                                act.getAppPreferences().postSeatUpdate("toggle-force-mute-seat", act.roomId, seat, null);
                                return;
                            }
                            return;
                        case -1012971388:
                            if (!actionId.equals("onSeat")) {
                                return;
                            }
                            Room room = act.getViewModel().room.getValue();
                            if (room == null) {
                                return;
                            }
                            User user3 = SessionManager.getCurrentUser();
                            int myRole = act.getRoleOf(user3 != null ? user3.getId() : 0);
                            Integer num = room.getOnSeatMode();
                            int mode = JoinPolicy.Auto.getMode();
                            // Auto join mode, or an OWNER or ADMIN role, seats the current user
                            // directly. In Approve mode other roles get the song queue for that
                            // slot instead, and any other mode does nothing. A missing session
                            // user is looked up as id 0.
                            if (!(num != null && num.intValue() == mode) && myRole != RoomRole.OWNER.getRole() && myRole != RoomRole.ADMIN.getRole()) {
                                Integer num2 = room.getOnSeatMode();
                                int mode2 = JoinPolicy.Approve.getMode();
                                if (num2 != null && num2.intValue() == mode2) {
                                    act.showSongQueue(slotIdx);
                                    return;
                                }
                                return;
                            }
                            act.seatCurrentUser(slotIdx);
                            return;
                        case -859447447:
                            if (actionId.equals("unlockSeat") && act.canKickUser(null)) {
                                // Unlocking sets the status back to Empty, so the slot can be
                                // taken again once the local copy and the posted event agree.
                                seat.setStatus(SeatStatus.Empty.getStatus());
                                act.updateSeat(slotIdx, seat);
                                act.getAppPreferences().postSeatUpdate("remove-seat-locked", act.roomId, seat, null);
                                return;
                            }
                            return;
                        case -318991548:
                            if (actionId.equals("viewProfile")) {
                                act.showUserDetail2(seat.getUserId());
                                return;
                            }
                            return;
                        case 1198048430:
                            if (!actionId.equals("inviteSeat")) {
                                return;
                            }
                            // Builds the ids the invite picker must hide: the current user, the
                            // host, the first singer in the queue while singing locally, and every
                            // occupant of a seat not already in Inviting status. Missing users add
                            // 0, and ids may repeat.
                            ArrayList<Integer> excludedIds = new ArrayList<>();
                            User user4 = SessionManager.getCurrentUser();
                            excludedIds.add(Integer.valueOf(user4 != null ? user4.getId() : 0));
                            RoomMember host = act.hostMember;
                            excludedIds.add(Integer.valueOf(host != null ? host.getUserId() : 0));
                            if (act.isLocalSinging) {
                                ArrayList list = (ArrayList) act.getViewModel().songQueue.getValue();
                                if (!(list == null || list.isEmpty())) {
                                    ArrayList list2 = (ArrayList) act.getViewModel().songQueue.getValue();
                                    RoomSong firstSong = list2 != null ? (RoomSong) CollectionsKt.firstOrNull((List) list2) : null;
                                    excludedIds.add(Integer.valueOf(firstSong != null ? firstSong.getUserId() : 0));
                                }
                            }
                            ArrayList seats = (ArrayList) act.getViewModel().seats.getValue();
                            if (seats != null) {
                                Iterator it = seats.iterator();
                                while (it.hasNext()) {
                                    RoomSeat s2 = (RoomSeat) it.next();
                                    // Seats in Inviting status are skipped, so a user who only has
                                    // a pending invite can be picked again.
                                    if (s2.getStatus() != SeatStatus.Inviting.getStatus()) {
                                        RoomSeatUser occupant = s2.getUser();
                                        if (occupant != null) {
                                            excludedIds.add(Integer.valueOf(occupant.getId()));
                                        }
                                    }
                                }
                            }
                            RoomInviteSeatFragment.Companion companion2 = RoomInviteSeatFragment.Companion;
                            int roomId = act.roomId;
                            Room roomInfo = act.getViewModel().room.getValue();
                            int onlineCount = roomInfo != null ? roomInfo.getOnlineCount() : 0;
                            User user5 = SessionManager.getCurrentUser();
                            int role = act.getRoleForUser(user5 != null ? user5.getId() : 0);
                            companion2.getClass();
                            // The picker gets its inputs through a Bundle; online count falls back
                            // to 0 when no room is loaded.
                            RoomInviteSeatFragment frag = new RoomInviteSeatFragment();
                            Bundle args = new Bundle();
                            args.putInt("room_id", roomId);
                            args.putInt("seat_index", slotIdx);
                            args.putInt("user_count", onlineCount);
                            args.putInt("role", role);
                            args.putIntegerArrayList("exclude_user_ids", excludedIds);
                            frag.setArguments(args);
                            // The open picker is kept on the activity in roomSocket.
                            act.roomSocket = frag;
                            frag.show(act.getSupportFragmentManager(), "ROOM_INVITE_SEAT_FRAGMENT");
                            return;
                        case 1247062232:
                            if (actionId.equals("sendGift")) {
                                // The log line is built from the slot index and the occupant's
                                // name, using "nil" when the seat has no user or the user has no
                                // name.
                                StringBuilder sb = AppUtils.buildWithIndex(slotIdx, "T\u1eb7ng qu\u00e0 cho seat t\u1ea1i index: ", ": ");
                                RoomSeatUser user6 = seat.getUser();
                                String seatName;
                                if (user6 == null || (seatName = user6.getName()) == null) {
                                    seatName = "nil";
                                }
                                AppUtilsKt.log(sb.append(seatName).toString());
                                RoomSeatUser user7 = seat.getUser();
                                // An empty seat only produces the log line; the gift sheet needs
                                // an occupant for the recipient id and avatar.
                                if (user7 != null) {
                                    GiftFragment.Factory factory = GiftFragment.FACTORY;
                                    int roomId2 = act.roomId;
                                    int type = ContentKind.ROOM.getType();
                                    int userId = user7.getId();
                                    String avatar = user7.getAvatar();
                                    User user8 = SessionManager.getCurrentUser();
                                    int senderRole = act.getRoleForUser(user8 != null ? user8.getId() : 0);
                                    Room roomInfo2 = act.getViewModel().room.getValue();
                                    (act.bottomSheet = GiftFragment.Factory.createDefault(factory, roomId2, type, userId, avatar, senderRole,
                                            roomInfo2 != null ? roomInfo2.getDisableGiftSelf() : null, 64))
                                            .show(act.getSupportFragmentManager(), "GiftPopup");
                                    return;
                                }
                                return;
                            }
                            return;
                        case 1455820147:
                            if (!actionId.equals("removeFromSeat")) {
                                return;
                            }
                            // Seats that are not in Inviting status are cleared through clearSeat.
                            // For an Inviting seat, the invitee being the current user also leads
                            // to clearSeat; otherwise the invite is withdrawn by posting an event
                            // and resetting the user id to 0 and the user to null.
                            if (seat.getStatus() != SeatStatus.Inviting.getStatus()) {
                                act.clearSeat(seat, slotIdx, true, true);
                                return;
                            }
                            User user9 = SessionManager.getCurrentUser();
                            if (user9 == null || seat.getUserId() != user9.getId()) {
                                // The event is posted before the seat is reset, so it carries the
                                // seat as it was with the invited user still in it.
                                act.getAppPreferences().postSeatUpdate("unsend-invite-seat", act.roomId, seat, null);
                                seat.setUserId(0);
                                seat.setUser(null);
                                act.updateSeat(slotIdx, seat);
                                return;
                            }
                            act.clearSeat(seat, slotIdx, true, true);
                            return;
                        case 1909291472:
                            if (actionId.equals("lockSeat") && act.canKickUser(null)) {
                                // Locking needs the same permission check as muting and unlocking;
                                // without it the result is ignored.
                                seat.setStatus(SeatStatus.Locked.getStatus());
                                act.updateSeat(slotIdx, seat);
                                act.getAppPreferences().postSeatUpdate("add-seat-locked", act.roomId, seat, null);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
                return;
            default:
                // Any kind other than 13 reads payload as a User, so the result is about a user
                // rather than a seat.
                User uToSend = (User) obj;
                RoomActivity.Companion companion3 = RoomActivity.Companion;
                Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
                String aid = bundle.getString("action_id");
                if (aid != null) {
                    switch (aid.hashCode()) {
                        case -1227534204:
                            // removeFromMc only shows a dialog here and uses neither the payload
                            // user nor the bundle's seat index.
                            if (aid.equals("removeFromMc")) {
                                act.showMcRemovedDialog();
                                return;
                            }
                            return;
                        case -318991548:
                            if (aid.equals("viewProfile")) {
                                // Same profile and gift actions as the seat menu, but the ids and
                                // avatar come from the User payload instead of the seat occupant.
                                act.showUserDetail2(uToSend.getId());
                                return;
                            }
                            return;
                        case 1247062232:
                            if (aid.equals("sendGift")) {
                                GiftFragment.Factory factory2 = GiftFragment.FACTORY;
                                int roomId3 = act.roomId;
                                int type2 = ContentKind.ROOM.getType();
                                int userId2 = uToSend.getId();
                                String avatar2 = uToSend.getAvatar();
                                User user10 = SessionManager.getCurrentUser();
                                int senderRole2 = act.getRoleForUser(user10 != null ? user10.getId() : 0);
                                Room roomInfo3 = act.getViewModel().room.getValue();
                                (act.bottomSheet = GiftFragment.Factory.createDefault(factory2, roomId3, type2, userId2, avatar2, senderRole2,
                                        roomInfo3 != null ? roomInfo3.getDisableGiftSelf() : null, 64))
                                        .show(act.getSupportFragmentManager(), "GiftPopup");
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
                return;
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            default:
                // The map is filled in place and then passed to the sync task, so everything
                // written above the launch is part of the upload.
                final HashMap deviceInfoMap = (HashMap) this.target;
                MainActivity this$03 = (MainActivity) this.payload;
                MainActivity.Companion companion2 = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(task, "task");
                // A failed token request still continues: the map just lacks "fcm_token". On
                // success the result is cast to String.
                if (task.isSuccessful()) {
                    deviceInfoMap.put("fcm_token", ((String) task.getResult()).toString());
                }
                // The online status is written whatever the task outcome.
                deviceInfoMap.put("online_status", String.valueOf(PresenceStatus.ONLINE.getType()));
                final ConversationViewModelHolder viewModel = this$03.getViewModel();
                Context context = this$03.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
                viewModel.getClass();

                // Device fields are added using the application context before the sync coroutine
                // is launched, so the task receives a complete map.
                DeviceInfoFiller.fillDeviceInfo(deviceInfoMap, context);

                // Runs in the view model's scope, so the coroutine is cancelled with that view
                // model.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, cont) -> new DeviceSyncTask(2, viewModel, deviceInfoMap).invoke((Continuation) cont));

                ConversationViewModelHolder viewModel2 = this$03.getViewModel();
                viewModel2.getClass();
                User user11 = SessionManager.getCurrentUser();

                // The second coroutine needs a signed-in user and is skipped when the session has
                // none.
                if (user11 != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new TaskContinuation(viewModel2, user11, null, 13));
                }
                return;
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab receiver, int index) {
        // Only one title is built, from the stored Recording through the controller's buildTitle,
        // and the tab reads it at the given index.
        String[] labels = new String[1];
        int i = CommentTabsController.DEFAULT_TAB_INDEX;
        labels[0] = ((CommentTabsController) this.target).buildTitle((Recording) this.payload);
        receiver.setText(labels[index]);
    }

    @Override
    public final void onProgress(Progress event) {
        RoomActivity this_ = (RoomActivity) this.target;
        String remoteStage = (String) this.payload;
        RoomActivity.Companion companion = RoomActivity.Companion;
        long j2 = event.totalBytes;
        // Skips events whose total is zero or negative, which also avoids dividing by zero.
        if (j2 > 0) {
            // Integer percent first, then a fraction for the state: 512 of 2048 bytes gives 51200
            // / 2048 = 25, passed on as 0.25. Because the division is integer, 1 of 3 bytes gives
            // 33 and then 0.33.
            long percent = event.currentBytes * 100 / j2;
            GartaLinStagePresenter gartaLinStagePresenter = this_.duetSession;
            // Progress is dropped when the activity has no stage presenter at that moment.
            if (gartaLinStagePresenter != null) {
                // The payload string tells the presenter which stage the progress belongs to.
                gartaLinStagePresenter.updatePreloadState(remoteStage, new GartaLinDownloadState.Downloading(percent / 100.0));
            }
        }
    }

    @Override
    public final void onProcessResult(int rc) {
        CameraPreviewPresenter this_ = (CameraPreviewPresenter) this.target;
        String resultOf = (String) this.payload;
        ArrayList list = this_.segmentFiles;
        Object hostFragment = this_.presenterRef;
        // A result code of 0 is treated as success; any other code takes the else branch.
        if (rc == 0) {
            // success: remove the intermediate segment files
            Iterator it = list.iterator();
            while (it.hasNext()) {
                SegmentInfo it2 = (SegmentInfo) it.next();
                // Null entries and entries with empty paths are skipped, so only real segment
                // paths are deleted.
                if (it2 != null) {
                    String modelPath = it2.path;
                    if (!TextUtils.isEmpty(modelPath)) {
                        MessageBodyFormatter.deleteFile(modelPath);
                    }
                }
            }
            // The list is emptied after the files are deleted, so later processing starts from a
            // fresh segment list.
            list.clear();
            ((HostFragment) hostFragment).onProcessed(resultOf);
        } else {
            HostFragment this_2 = (HostFragment) hostFragment;
            // The failure path posts a DelayedRunnable to the host's main handler instead of
            // running work directly on the callback's thread.
            this_2.mainHandler.post(new DelayedRunnable(this_2, 17));
        }
        ((HostFragment) hostFragment).progressView.hide();
    }

}
