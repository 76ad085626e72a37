/*
 * Applies the result of a member-management action from a profile sheet to the room. Each instance
 * holds the member, the profile fragment, the open bottom sheet and a kind, and invoke receives
 * the server response. Kinds 0 and 1 set the profile user's role to ADMIN or MEMBER, kind 2
 * toggles singer status, and kinds 3, 4, 5 and the default set or clear speech or full blocks. The
 * role and singer kinds act only on status 200: they announce the change on the room socket,
 * inform the RoomActivity listener, then close the sheet and the fragment. The block kinds skip
 * the response check, change the member and post it through RoomRealtimeManager before closing.
 */
package app.room.ui;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.data.common.ClientEventLambda;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.data.common.SocketEmitTask2;
import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.data.remote.response.GetCommonResponse;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.binding.view.AppUtilsKt;
import app.enums.RoomRole;
import app.enums.SingerRole;
import app.enums.SpeechMode;
import app.room.DuetRoomHandler;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.HashMap;

public final class MemberRoleAction implements Function1 {
    /**
     * Picks the branch in invoke; any value other than 0 to 5 takes the default branch, which
     * lifts a full block.
     */
    public final int kind;
    public final RoomMember member;
    public final RoomUserDetailFragment owner;
    public final BottomSheetDialog dialog;

    public MemberRoleAction(RoomMember member, RoomUserDetailFragment owner, BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.member = member;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind1 = kind;
        // Fallback name passed to updateMemberRole when the member has no user or the user has no
        // full name.
        String name = "";
        Unit unit = Unit.INSTANCE;
        AppCompatDialog dialog = this.dialog;
        RoomUserDetailFragment owner = this.owner;
        RoomMember member = this.member;
        // Only kinds 0, 1 and 2 read `response`. The other kinds never touch it.
        GetCommonResponse response = (GetCommonResponse) obj;
        switch (kind1) {
            case 0:
                {
                    RoomUserDetailFragment.Companion companion = RoomUserDetailFragment.Companion;
                    if (response.getStatus() == 200) {
                        // The socket payload names the profile user (owner.userId, not the member
                        // object) and the new role value. SocketEmitTask2 receives it with the
                        // realtime manager, the room id and the same trailing argument 8 that kind
                        // 1 uses.
                        HashMap map = new HashMap<>();
                        map.put("user_id", owner.userId);
                        RoomRole roomRole = RoomRole.ADMIN;
                        map.put("role", roomRole.getRole());
                        RoomRealtimeManager.Companion.getClass();
                        RoomRealtimeManager realtime = RoomRealtimeManager.Companion.getInstance();
                        int roomId = owner.roomId;
                        realtime.runOnSocket(new SocketEmitTask2(map, realtime, roomId, 8));
                        // With no listener attached the local role update is skipped, yet the
                        // socket message above has already gone out and both dialogs still close.
                        RoomActivity listener = owner.listener;
                        if (listener != null) {
                            int userId = owner.userId;
                            User user = member.getUser();
                            if (user != null) {
                                String fullName = user.getFullName();
                                if (fullName != null) {
                                    name = fullName;
                                }
                            }
                            int role = roomRole.getRole();
                            ((RoomActivity) listener).updateMemberRole(userId, role, name);
                        }
                        // The bottom sheet is dismissed first and the profile fragment after it.
                        // On a non-200 status neither is closed, so both stay on screen alongside
                        // the toast.
                        dialog.dismiss();
                        owner.dismiss();
                    } else {
                        // getActivity returns null once the fragment is detached, and in that case
                        // the failure message is dropped without any other signal.
                        FragmentActivity host = owner.getActivity();
                        if (host != null) {
                            AppUtilsKt.showToast(host, response.getMessage());
                        }
                    }
                    return unit;
                }
            case 1:
                {
                    RoomUserDetailFragment.Companion companion = RoomUserDetailFragment.Companion;
                    // Like kinds 0 and 2, only status 200 applies the change. Any other status
                    // shows the server message and leaves the dialog open.
                    if (response.getStatus() != 200) {
                        FragmentActivity host = owner.getActivity();
                        if (host != null) {
                            AppUtilsKt.showToast(host, response.getMessage());
                        }
                        return unit;
                    }
                    HashMap map = new HashMap<>();
                    map.put("user_id", owner.userId);
                    RoomRole roomRole = RoomRole.MEMBER;
                    map.put("role", roomRole.getRole());
                    RoomRealtimeManager.Companion.getClass();
                    RoomRealtimeManager realtime = RoomRealtimeManager.Companion.getInstance();
                    int roomId = owner.roomId;
                    realtime.runOnSocket(new SocketEmitTask2(map, realtime, roomId, 8));
                    RoomActivity listener = owner.listener;
                    if (listener != null) {
                        int userId = owner.userId;
                        User user = member.getUser();
                        if (user != null) {
                            String fullName = user.getFullName();
                            if (fullName != null) {
                                name = fullName;
                            }
                        }
                        int role = roomRole.getRole();
                        ((RoomActivity) listener).updateMemberRole(userId, role, name);
                    }
                    dialog.dismiss();
                    owner.dismiss();
                    return unit;
                }
            case 2:
                {
                    RoomUserDetailFragment.Companion companion = RoomUserDetailFragment.Companion;
                    if (response.getStatus() == 200) {
                        // Toggle: a member marked SINGER becomes NONE, and any other value becomes
                        // SINGER. Example: if isSinger returns SINGER's type, NONE's type is set.
                        // The new value is read back below for the socket event.
                        int singer = member.isSinger();
                        SingerRole singerRole = SingerRole.SINGER;
                        if (singer == singerRole.getType()) {
                            member.setSinger(SingerRole.NONE.getType());
                        } else {
                            member.setSinger(singerRole.getType());
                        }
                        RoomRealtimeManager.Companion.getClass();
                        RoomRealtimeManager realtime = RoomRealtimeManager.Companion.getInstance();
                        int roomId = owner.roomId;
                        int userId = owner.userId;
                        int singerType = member.isSinger();
                        // ClientEventLambda carries the profile user id and the singer value after
                        // the toggle, with trailing argument 1; RoomMemberAction passes 0 for its
                        // mic-queue events.
                        realtime.runOnSocket(new ClientEventLambda(realtime, roomId, userId, singerType, 1));
                        RoomActivity listener = owner.listener;
                        if (listener != null) {
                            member.isSinger();
                            RoomActivity activity = (RoomActivity) listener;
                            // Rather than patching one entry, the activity reloads the member list
                            // through its view model, passing a DuetRoomHandler built with kind
                            // 25.
                            activity.getViewModel().fetchRoomMember(activity.roomId, false, new DuetRoomHandler(activity, 25));
                        }
                        dialog.dismiss();
                        owner.dismiss();
                    } else {
                        FragmentActivity host = owner.getActivity();
                        if (host != null) {
                            AppUtilsKt.showToast(host, response.getMessage());
                        }
                    }
                    return unit;
                }
            case 3:
                {
                    RoomUserDetailFragment.Companion companion = RoomUserDetailFragment.Companion;
                    // Block kinds ignore the response. The member object is changed in place
                    // first, so postMemberUpdate sends the updated member together with the same
                    // flag and the SPEECH scope.
                    member.setBlockSpeakStatus(true);
                    RoomRealtimeManager.Companion.getClass();
                    RoomRealtimeManager.Companion.getInstance().postMemberUpdate(owner.roomId, member, true, SpeechMode.SPEECH.getType());
                    dialog.dismiss();
                    owner.dismiss();
                    return unit;
                }
            case 4:
                {
                    RoomUserDetailFragment.Companion companion = RoomUserDetailFragment.Companion;
                    // Mirror of kind 3: it clears the speech block and posts false with the SPEECH
                    // scope.
                    member.setBlockSpeakStatus(false);
                    RoomRealtimeManager.Companion.getClass();
                    RoomRealtimeManager.Companion.getInstance().postMemberUpdate(owner.roomId, member, false, SpeechMode.SPEECH.getType());
                    dialog.dismiss();
                    owner.dismiss();
                    return unit;
                }
            case 5:
                {
                    RoomUserDetailFragment.Companion companion = RoomUserDetailFragment.Companion;
                    // A full block uses the ALL scope instead of SPEECH and sets blockStatus
                    // rather than blockSpeakStatus, so kinds 3 and 5 change different fields.
                    member.setBlockStatus(true);
                    RoomRealtimeManager.Companion.getClass();
                    RoomRealtimeManager.Companion.getInstance().postMemberUpdate(owner.roomId, member, true, SpeechMode.ALL.getType());
                    dialog.dismiss();
                    owner.dismiss();
                    return unit;
                }
            default:
                {
                    RoomUserDetailFragment.Companion companion = RoomUserDetailFragment.Companion;
                    member.setBlockStatus(false);
                    RoomRealtimeManager.Companion.getClass();
                    RoomRealtimeManager.Companion.getInstance().postMemberUpdate(owner.roomId, member, false, SpeechMode.ALL.getType());
                    dialog.dismiss();
                    owner.dismiss();
                    return unit;
                }
        }
    }

    /**
     * Sets the same fields as the first constructor with owner and member swapped in the parameter
     * list; the resulting instance behaves the same.
     */
    public MemberRoleAction(RoomUserDetailFragment owner, RoomMember member, BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.member = member;
        this.dialog = dialog;
    }
}
