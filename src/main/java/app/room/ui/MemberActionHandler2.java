/*
 * Zero-argument click action for a room member detail sheet that toggles one member setting chosen
 * by $kind: 0 singer state, 1 admin role, 2 speech block, any other value the general block. Each
 * branch reads the member's current state to pick the opposite request, launches it as a coroutine
 * in the RoomViewModel's scope for the fragment's roomId and userId, then observes the view
 * model's result LiveData, and except for kind 0 its error LiveData, with a MemberRoleAction that
 * receives the member, fragment and dialog.
 */
package app.room.ui;

import app.chat.DelegatingObserver2;
import app.enums.RoomRole;
import app.enums.SingerRole;
import app.gift.RoomSingerCoroutine;
import app.room3.RoomRoleBlockCoroutineKt;
import app.room3.RoomViewModel;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.data.model.RoomMember;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MemberActionHandler2 implements Function0 {
    /**
     * Member shown in the sheet; only its singer, role and block flags are read here, while the
     * ids sent in requests come from the fragment.
     */
    public final RoomMember $it;
    public final int $kind;
    public final RoomUserDetailFragment this$0;
    /**
     * Dialog hosting the member actions, handed on to each MemberRoleAction observer.
     */
    public final BottomSheetDialog $dialog;

    public MemberActionHandler2(RoomMember roomMember, RoomUserDetailFragment roomUserDetailFragment, BottomSheetDialog dialog, int kind) {
        this.$kind = kind;
        this.$it = roomMember;
        this.this$0 = roomUserDetailFragment;
        this.$dialog = dialog;
    }

    @Override // gv.Function0
    public final Object invoke() {
        // Every branch returns Unit, including the owner case that sends nothing.
        Unit unit = Unit.INSTANCE;
        BottomSheetDialog dialog = this.$dialog;
        RoomUserDetailFragment roomUserDetailFragment = this.this$0;
        RoomMember roomMember = this.$it;
        switch (this.$kind) {
            case 0:
                RoomUserDetailFragment.Companion companion = RoomUserDetailFragment.Companion;
                // Toggle: a member whose isSinger() equals the SINGER type is sent the NONE type,
                // and anyone else is sent SINGER.
                if (roomMember.isSinger() == SingerRole.SINGER.getType()) {
                    RoomViewModel viewModel = roomUserDetailFragment.getViewModel();
                    int roomId = roomUserDetailFragment.roomId;
                    int userId = roomUserDetailFragment.userId;
                    int type = SingerRole.NONE.getType();
                    // getClass() here only forces a NullPointerException when getViewModel()
                    // returned null, before anything is launched.
                    viewModel.getClass();
                    // Launched in viewModelScope with the default start, so it is scheduled at
                    // once and is cancelled when the view model is cleared rather than when the
                    // sheet closes.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RoomSingerCoroutine(roomId, userId, type, viewModel, null));
                } else {
                    RoomViewModel viewModel = roomUserDetailFragment.getViewModel();
                    int roomId = roomUserDetailFragment.roomId;
                    int userId = roomUserDetailFragment.userId;
                    int type = SingerRole.SINGER.getType();
                    viewModel.getClass();
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RoomSingerCoroutine(roomId, userId, type, viewModel, null));
                }
                // The observer is tied to the view lifecycle owner, so it stops receiving once the
                // fragment's view is destroyed; each invoke adds another one. No error stream is
                // observed for the singer change.
                roomUserDetailFragment.getViewModel().singerResult.observe(roomUserDetailFragment.getViewLifecycleOwner(), new DelegatingObserver2(21, new MemberRoleAction(roomMember, roomUserDetailFragment, dialog, 2)));
                return unit;
            case 1:
                RoomUserDetailFragment.Companion companion2 = RoomUserDetailFragment.Companion;
                // An owner's role is left unchanged: no request is sent and no observers are
                // added.
                if (roomMember.getRole() != RoomRole.OWNER.getRole()) {
                    // Admins are sent removeRole and any other non-owner is sent addRole, both for
                    // the fragment's roomId and userId.
                    if (roomMember.getRole() == RoomRole.ADMIN.getRole()) {
                        RoomViewModel viewModel = roomUserDetailFragment.getViewModel();
                        int roomId = roomUserDetailFragment.roomId;
                        int userId = roomUserDetailFragment.userId;
                        viewModel.getClass();
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> app.room3.RoomRoleBlockCoroutineKt.removeRole(viewModel, roomId, userId, continuation));
                    } else {
                        RoomViewModel viewModel = roomUserDetailFragment.getViewModel();
                        int roomId = roomUserDetailFragment.roomId;
                        int userId = roomUserDetailFragment.userId;
                        viewModel.getClass();
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> app.room3.RoomRoleBlockCoroutineKt.addRole(viewModel, roomId, userId, continuation));
                    }
                    // Result and error observers are registered only after the launch;
                    // MemberRoleAction kinds 0 and 1 take the fragment first, unlike the
                    // member-first order in the other branches.
                    roomUserDetailFragment.getViewModel().roleResult.observe(roomUserDetailFragment.getViewLifecycleOwner(), new DelegatingObserver2(21, new MemberRoleAction(roomUserDetailFragment, roomMember, dialog, 0)));
                    roomUserDetailFragment.getViewModel().roleError.observe(roomUserDetailFragment.getViewLifecycleOwner(), new DelegatingObserver2(21, new MemberRoleAction(roomUserDetailFragment, roomMember, dialog, 1)));
                }
                return unit;
            case 2:
                RoomUserDetailFragment.Companion companion3 = RoomUserDetailFragment.Companion;
                // A member already blocked from speaking is sent unblockSpeech, anyone else is
                // sent blockSpeech.
                if (roomMember.getBlockSpeakStatus()) {
                    RoomViewModel viewModel = roomUserDetailFragment.getViewModel();
                    int roomId = roomUserDetailFragment.roomId;
                    int userId = roomUserDetailFragment.userId;
                    viewModel.getClass();
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> app.room3.RoomRoleBlockCoroutineKt.unblockSpeech(viewModel, roomId, userId, continuation));
                } else {
                    RoomViewModel viewModel = roomUserDetailFragment.getViewModel();
                    int roomId = roomUserDetailFragment.roomId;
                    int userId = roomUserDetailFragment.userId;
                    viewModel.getClass();
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> app.room3.RoomRoleBlockCoroutineKt.blockSpeech(viewModel, roomId, userId, continuation));
                }
                // MemberRoleAction kinds 3 and 4 are attached to the speech-block result and error
                // streams.
                roomUserDetailFragment.getViewModel().speakBlockResult.observe(roomUserDetailFragment.getViewLifecycleOwner(), new DelegatingObserver2(21, new MemberRoleAction(roomMember, roomUserDetailFragment, dialog, 3)));
                roomUserDetailFragment.getViewModel().speakBlockError.observe(roomUserDetailFragment.getViewLifecycleOwner(), new DelegatingObserver2(21, new MemberRoleAction(roomMember, roomUserDetailFragment, dialog, 4)));
                return unit;
            default:
                // Any $kind other than 0, 1 or 2 lands here, negative values included.
                RoomUserDetailFragment.Companion companion4 = RoomUserDetailFragment.Companion;
                // A blocked member is sent unblock, anyone else is sent block.
                if (roomMember.getBlockStatus()) {
                    RoomViewModel viewModel = roomUserDetailFragment.getViewModel();
                    int roomId = roomUserDetailFragment.roomId;
                    int userId = roomUserDetailFragment.userId;
                    viewModel.getClass();
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> app.room3.RoomRoleBlockCoroutineKt.unblock(viewModel, roomId, userId, continuation));
                } else {
                    RoomViewModel viewModel = roomUserDetailFragment.getViewModel();
                    int roomId = roomUserDetailFragment.roomId;
                    int userId = roomUserDetailFragment.userId;
                    viewModel.getClass();
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> app.room3.RoomRoleBlockCoroutineKt.block(viewModel, roomId, userId, continuation));
                }
                // MemberRoleAction kinds 5 and 6 are attached to the block result and error
                // streams.
                roomUserDetailFragment.getViewModel().blockResult.observe(roomUserDetailFragment.getViewLifecycleOwner(), new DelegatingObserver2(21, new MemberRoleAction(roomMember, roomUserDetailFragment, dialog, 5)));
                roomUserDetailFragment.getViewModel().blockError.observe(roomUserDetailFragment.getViewLifecycleOwner(), new DelegatingObserver2(21, new MemberRoleAction(roomMember, roomUserDetailFragment, dialog, 6)));
                return unit;
        }
    }
}
