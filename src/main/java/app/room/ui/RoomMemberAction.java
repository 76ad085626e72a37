/*
 * Handles taps on entries in the room member list. Each instance is bound to the list fragment and
 * a kind, and invoke receives the tapped RoomMember. Kind 0 opens that member's profile sheet,
 * kind 1 approves the member as MC, and the default kind removes them from the list. Kind 1 and
 * the default fire a request on the view model's coroutine scope. Without waiting for its result,
 * they then update the fragment's member list, the adapter or a toast and emit a ClientEventLambda
 * on the room socket.
 */
package app.room.ui;

import androidx.fragment.app.FragmentActivity;

import app.binding.view.AppUtilsKt;
import app.enums.MicQueueMode;
import app.room3.RoomActionCoroutine;
import app.room3.RoomViewModel;
import app.sing.SingActionCoroutine;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.ClientEventLambda;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.data.model.RoomMember;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RoomMemberAction implements Function1 {
    /**
     * 0 opens the profile, 1 approves MC, and every other value removes the member.
     */
    public final int kind;
    public final RoomMemberFragment owner;

    public RoomMemberAction(RoomMemberFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind1 = kind;
        Unit unit = Unit.INSTANCE;
        RoomMemberFragment owner = this.owner;
        RoomMember member = (RoomMember) obj;
        switch (kind1) {
            case 0:
                RoomMemberFragment.Companion factory = RoomMemberFragment.Companion;
                Intrinsics.checkNotNullParameter(member, "it");
                FragmentActivity host = owner.getActivity();
                if (host != null) {
                    RoomUserDetailFragment.Companion companion = RoomUserDetailFragment.Companion;
                    int roomId = owner.roomId;
                    int userId = member.getUserId();
                    int role = owner.role;
                    companion.getClass();
                    // The viewer's role from this fragment is passed along with the room id and
                    // the tapped member's user id. Nothing opens if the fragment is detached.
                    RoomUserDetailFragment.Companion.newInstance(roomId, userId, role).show(host.getSupportFragmentManager(), "ROOM_USER_DETAIL");
                }
                return unit;
            case 1:
                RoomMemberFragment.Companion factory2 = RoomMemberFragment.Companion;
                Intrinsics.checkNotNullParameter(member, "it");
                RoomViewModel viewModel = (RoomViewModel) owner.viewModelDelegate.getValue();
                int roomId2 = owner.roomId;
                int userId2 = member.getUserId();
                HashMap map = new HashMap<>();
                map.put("user_id", userId2);
                // The launch only starts the request coroutine. The local steps below run at once,
                // before the server answers, and nothing in this method reverts them if the
                // request fails.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new RoomActionCoroutine(0, viewModel, roomId2, map).invoke(continuation));
                // Only a non-negative index updates local state, shows the toast and sends the socket
                // event. Any other result stops after the server request.
                int roomLive = owner.indexOfMember(member.getId());
                if (roomLive >= 0) {
                    ArrayList<RoomMember> arrayList = (ArrayList<RoomMember>) owner.getViewModel().members.getValue();
                    if (arrayList != null) {
                        // The MC flag is set on the object inside the list the view model holds.
                        // Nothing here publishes a new list value, so this line alone does not
                        // notify observers.
                        arrayList.get(roomLive).setMc(MicQueueMode.MC.getType());
                    }
                    // SingActionCoroutine gets the same index and runs on the fragment's lifecycle
                    // scope, so it is cancelled when that lifecycle is destroyed.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SingActionCoroutine(owner, roomLive, null, 2));
                    FragmentActivity host2 = owner.getActivity();
                    if (host2 != null) {
                        AppUtilsKt.showToastRes(host2, R.string.mgs_room_MC_approved_message, 1);
                    }
                    RoomRealtimeManager.Companion.getClass();
                    RoomRealtimeManager realtime = RoomRealtimeManager.Companion.getInstance();
                    int roomId3 = owner.roomId;
                    int userId3 = member.getUserId();
                    int type = MicQueueMode.MC.getType();
                    realtime.runOnSocket(new ClientEventLambda(realtime, roomId3, userId3, type, 0));
                }
                return unit;
            default:
                RoomMemberFragment.Companion factory3 = RoomMemberFragment.Companion;
                Intrinsics.checkNotNullParameter(member, "it");
                RoomViewModel viewModel2 = (RoomViewModel) owner.viewModelDelegate.getValue();
                int roomId4 = owner.roomId;
                int userId4 = member.getUserId();
                HashMap map2 = new HashMap<>();
                map2.put("user_id", userId4);
                // Removal sends RoomActionCoroutine kind 5, against kind 0 for approval above,
                // with the same user_id payload.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new RoomActionCoroutine(5, viewModel2, roomId4, map2).invoke(continuation));
                int roomLive2 = owner.indexOfMember(member.getId());
                if (roomLive2 >= 0) {
                    ArrayList<RoomMember> arrayList2 = (ArrayList<RoomMember>) owner.getViewModel().members.getValue();
                    if (arrayList2 != null) {
                        // Removing by index shifts later entries down one place; the adapter is
                        // then given the same list object again.
                        RoomMember removed = arrayList2.remove(roomLive2);
                    }
                    owner.getAdapter().submitList((List) owner.getViewModel().members.getValue());
                    RoomRealtimeManager.Companion.getClass();
                    RoomRealtimeManager realtime2 = RoomRealtimeManager.Companion.getInstance();
                    int roomId5 = owner.roomId;
                    int userId5 = member.getUserId();
                    int type2 = MicQueueMode.MC_NONE.getType();
                    // The socket event reuses the approval format with MC_NONE in place of MC.
                    realtime2.runOnSocket(new ClientEventLambda(realtime2, roomId5, userId5, type2, 0));
                }
                return unit;
        }
    }
}
