/*
 * Dispatches the actions of the room detail screen; actionId selects one of ten numbered cases or
 * the default. Most actions first scroll the host to the top, then do one of three things: add a
 * new fragment to the activity's R.id.fragment container with a slide animation, open a dialog, or
 * build a room update map. That map is sent through a RoomActionCoroutine in the view model scope
 * and announced over the realtime socket. The permission dialog and the ImageActivity screen open
 * only after the session user's id is checked against the room's owner id. Action 0 differs by
 * returning the host's activity instead of kotlin.Unit.
 */
package app.room.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.AccountFilterLambda;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.image.ImageActivity;

import app.databinding.OtpBinding;
import app.databinding.ProfileScreenBinding;
import dialogs.DialogItemClickListener;
import app.enums.MemberRoleFilter;
import app.enums.RoomRole;
import app.chat.Helpers;
import app.room.DialogDismissAction;
import app.room.PasscodeFocusTask;
import app.session.SessionManager;
import app.sing.ActionDispatchTask;
import app.binding.view.AppUtilsKt;
import app.binding.view.DialogUtils;
import app.binding.view.ViewBindings;
import app.room3.RoomActionCoroutine;
import app.room3.RoomViewModel;

import java.util.HashMap;

public final class RoomDialogAction implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final RoomDetailFragment host;

    public RoomDialogAction(RoomDetailFragment host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        int action = this.actionId;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        RoomDetailFragment host = this.host;

        switch (action) {
            case 0:
                RoomDetailFragment.Companion companion = RoomDetailFragment.Companion;
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this supplier may only be invoked while the host is attached.
                return host.requireActivity();
            case 1:
                RoomDetailFragment.Companion companion2 = RoomDetailFragment.Companion;
                // The scroll happens first, even when no activity is available and no fragment
                // ends up being shown.
                host.scrollToTop();

                androidx.fragment.app.FragmentActivity activity = host.getActivity();
                if (activity != null) {
                    androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
                    if (fm != null) {
                        // The transaction uses add, not replace, so the room detail fragment stays
                        // in R.id.fragment beneath the new fragment.
                        androidx.fragment.app.FragmentTransaction transaction = Helpers.transactionWithAnimations(
                            fm,
                            R.anim.slide_from_right, R.anim.slide_to_left, 0, 0
                        );

                        // create fragment room background
                        RoomBackgroundFragment.Companion.getClass();
                        // The fragment gets an empty arguments Bundle, and the tag
                        // fragment_room_background lets the fragment manager find it later by tag.
                        androidx.fragment.app.Fragment fragment = new RoomBackgroundFragment();
                        fragment.setArguments(new Bundle());

                        transaction.add(
                            R.id.fragment,
                            fragment,
                            "fragment_room_background"
                        );
                        // commit only schedules the transaction, so the new fragment is not yet
                        // attached when this method returns.
                        transaction.commit();
                    }
                }
                return unit;
            case 2:
                RoomDetailFragment.Companion companion3 = RoomDetailFragment.Companion;
                // Validation compares the raw text with "", so text made only of spaces passes.
                // When either field is empty, a toast is shown, the screen does not scroll and
                // nothing is sent.
                if (kotlin.jvm.internal.Intrinsics.areEqual(
                    ((ProfileScreenBinding) host.getBinding()).editBio.getText().toString(),
                    ""
                ) || kotlin.jvm.internal.Intrinsics.areEqual(
                    ((ProfileScreenBinding) host.getBinding()).editName.getText().toString(),
                    ""
                )) {
                    // required fields
                    androidx.fragment.app.FragmentActivity componentActivity4 = host.getActivity();
                    if (componentActivity4 != null) {
                        AppUtilsKt.showToastRes(componentActivity4, R.string.msg_enter_full_info, 1);
                    }
                    return unit;
                }

                host.scrollToTop();

                // update data
                HashMap<String, Object> data = new HashMap<>();
                // Both text fields and host.privacy are always put in the map. Password and image
                // are added only when the host holds a non-null value, so unset values are left
                // out of the request.
                data.put(
                    "name",
                    ((ProfileScreenBinding) host.getBinding()).editBio.getText().toString()
                );
                data.put(
                    "notification",
                    ((ProfileScreenBinding) host.getBinding()).editName.getText().toString()
                );
                data.put("privacy", host.privacy);
                if (host.pendingTitle != null) {
                    data.put("password", host.pendingTitle);
                }
                if (host.imageUrl != null) {
                    data.put("image", host.imageUrl);
                }

                // Without a loaded room nothing is sent and no success toast appears; the text
                // fields keep what was typed.
                Room room = host.createViewModel().roomLiveData.getValue();
                if (room != null) {
                    RoomViewModel vm = host.createViewModel();
                    int roomId = room.getId();

                    // call action update room
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new RoomActionCoroutine(6, vm, roomId, data).invoke(continuation));
                    // The success toast appears right after the coroutine is launched, before the
                    // update has completed.
                    androidx.fragment.app.FragmentActivity componentActivity3 = host.getActivity();
                    if (componentActivity3 != null) {
                        AppUtilsKt.showToastRes(componentActivity3, R.string.msg_update_success, 1);
                    }

                    // This is the same socket notification as in the background save: an
                    // AccountFilterLambda built with the room id and 3, run through runOnSocket.
                    RoomRealtimeManager manager = RoomRealtimeManager.Companion.getInstance();
                    int id = room.getId();
                    manager.runOnSocket(
                        new AccountFilterLambda(manager, id, 3)
                    );
                }

                return unit;
            case 3:
                RoomDetailFragment.Companion companion4 = RoomDetailFragment.Companion;

                // Owner check: areEqual compares the two boxed ids, and any mismatch, including a
                // missing user or missing room on only one side, returns quietly with no message.
                User user = SessionManager.getCurrentUser();
                Integer myId = user != null ? Integer.valueOf(user.getId()) : null;

                Room room2 = host.createViewModel().roomLiveData.getValue();
                Integer ownerId = room2 != null ? Integer.valueOf(room2.getOwnerId()) : null;

                if (!kotlin.jvm.internal.Intrinsics.areEqual(myId, ownerId)) return unit;

                host.scrollToTop();

                // The array order sets each option's index in the dialog list: 0 for the anyone
                // entry, 1 for the password entry. DialogItemClickListener with code 5 is built
                // around these positions.
                String[] options = new String[]{
                    host.getString(R.string.txt_room_permission_anyone),
                    host.getString(R.string.txt_room_permission_password),
                };

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(host.requireContext());
                // Cancelable, so the back key closes the dialog without any option being picked.
                builder.setCancelable(true);
                builder.setItems(
                    (CharSequence[]) options,
                    new DialogItemClickListener(
                        host,
                        5
                    )
                );

                Dialog dialog = builder.create();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                dialog.show();
                return unit;
            case 4:
                RoomDetailFragment.Companion companion5 = RoomDetailFragment.Companion;

                User user2 = SessionManager.getCurrentUser();
                Integer myId2 = user2 != null ? Integer.valueOf(user2.getId()) : null;

                Room room3 = host.createViewModel().roomLiveData.getValue();
                Integer ownerId2 = room3 != null ? Integer.valueOf(room3.getOwnerId()) : null;

                if (!kotlin.jvm.internal.Intrinsics.areEqual(myId2, ownerId2)) return unit;

                host.scrollToTop();

                // This runs only after the same owner check as action 3. The intent comes from
                // ImageActivity's newIntent with 0 and 26 and is passed to host.openScreen.
                Context context = host.requireContext();
                Intent intent = ImageActivity.Companion.newIntent(
                    ImageActivity.Companion,
                    context,
                    0,
                    26
                );
                host.openScreen(intent);

                return unit;
            case 5:
                RoomDetailFragment.Companion companion6 = RoomDetailFragment.Companion;
                host.scrollToTop();

                androidx.fragment.app.FragmentActivity activity4 = host.getActivity();
                if (activity4 != null) {
                    androidx.fragment.app.FragmentManager fm2 = activity4.getSupportFragmentManager();
                    if (fm2 != null) {
                        androidx.fragment.app.FragmentTransaction transaction2 = Helpers.transactionWithAnimations(
                            fm2,
                            R.anim.slide_from_right, R.anim.slide_to_left, 0, 0
                        );

                        // create fragment room member
                        RoomMemberFragment.Companion factory = RoomMemberFragment.Companion;

                        // Without a loaded room the member list still opens, for room id 0 and the
                        // MEMBER role, instead of being skipped.
                        int index;
                        Room room4 = host.createViewModel().roomLiveData.getValue();
                        if (room4 != null) {
                            index = room4.getId();
                        } else {
                            index = 0;
                        }

                        int role;
                        Room room5 = host.createViewModel().roomLiveData.getValue();
                        if (room5 != null) {
                            role = room5.getRole();
                        } else {
                            role = RoomRole.MEMBER.getRole();
                        }

                        // Actions 5 to 8 differ only in this filter: ADMIN here, then SINGER, MC
                        // and BLOCK. All four use the tag fragment_room_member.
                        int filter = MemberRoleFilter.ADMIN.getType();
                        factory.getClass();
                        // The factory receives the room id, the current role in that room and the
                        // member filter, in that order.
                        androidx.fragment.app.Fragment fragment2 = RoomMemberFragment.Companion.invoke(index, role, filter);
                        transaction2.add(
                            R.id.fragment,
                            fragment2,
                            "fragment_room_member"
                        );

                        transaction2.commit();
                    }
                }
                return unit;
            case 6:
                RoomDetailFragment.Companion companion7 = RoomDetailFragment.Companion;
                host.scrollToTop();

                androidx.fragment.app.FragmentActivity activity5 = host.getActivity();
                if (activity5 != null) {
                    androidx.fragment.app.FragmentManager fm3 = activity5.getSupportFragmentManager();
                    if (fm3 != null) {
                        androidx.fragment.app.FragmentTransaction transaction3 = Helpers.transactionWithAnimations(
                            fm3,
                            R.anim.slide_from_right, R.anim.slide_to_left, 0, 0
                        );

                        // create fragment room member
                        RoomMemberFragment.Companion factory = RoomMemberFragment.Companion;

                        int index;
                        Room room4 = host.createViewModel().roomLiveData.getValue();
                        if (room4 != null) {
                            index = room4.getId();
                        } else {
                            index = 0;
                        }

                        int role;
                        Room room6 = host.createViewModel().roomLiveData.getValue();
                        if (room6 != null) {
                            role = room6.getRole();
                        } else {
                            role = RoomRole.MEMBER.getRole();
                        }

                        // SINGER filter. Otherwise identical to action 5, including the fallbacks
                        // to id 0 and the MEMBER role when no room is loaded.
                        int type = MemberRoleFilter.SINGER.getType();
                        factory.getClass();
                        androidx.fragment.app.Fragment fragment3 = RoomMemberFragment.Companion.invoke(index, role, type);

                        transaction3.add(
                            R.id.fragment,
                            fragment3,
                            "fragment_room_member"
                        );

                        transaction3.commit();
                    }
                }
                return unit;
            case 7:
                RoomDetailFragment.Companion companion8 = RoomDetailFragment.Companion;
                host.scrollToTop();

                androidx.fragment.app.FragmentActivity activity6 = host.getActivity();
                if (activity6 != null) {
                    androidx.fragment.app.FragmentManager fm4 = activity6.getSupportFragmentManager();
                    if (fm4 != null) {
                        androidx.fragment.app.FragmentTransaction transaction4 = Helpers.transactionWithAnimations(
                            fm4,
                            R.anim.slide_from_right, R.anim.slide_to_left, 0, 0
                        );

                        // create fragment room member
                        RoomMemberFragment.Companion factory = RoomMemberFragment.Companion;

                        int index;
                        Room room4 = host.createViewModel().roomLiveData.getValue();
                        if (room4 != null) {
                            index = room4.getId();
                        } else {
                            index = 0;
                        }

                        int role;
                        Room room7 = host.createViewModel().roomLiveData.getValue();
                        if (room7 != null) {
                            role = room7.getRole();
                        } else {
                            role = RoomRole.MEMBER.getRole();
                        }

                        // MC filter. Same steps and fallbacks as actions 5 and 6.
                        int type = MemberRoleFilter.MC.getType();
                        factory.getClass();
                        androidx.fragment.app.Fragment fragment4 = RoomMemberFragment.Companion.invoke(index, role, type);

                        transaction4.add(
                            R.id.fragment,
                            fragment4,
                            "fragment_room_member"
                        );

                        transaction4.commit();
                    }
                }
                return unit;
            case 8:
                RoomDetailFragment.Companion companion9 = RoomDetailFragment.Companion;
                host.scrollToTop();

                androidx.fragment.app.FragmentActivity activity7 = host.getActivity();
                if (activity7 != null) {
                    androidx.fragment.app.FragmentManager fm5 = activity7.getSupportFragmentManager();
                    if (fm5 != null) {
                        androidx.fragment.app.FragmentTransaction transaction5 = Helpers.transactionWithAnimations(
                            fm5,
                            R.anim.slide_from_right, R.anim.slide_to_left, 0, 0
                        );

                        // create fragment room member
                        RoomMemberFragment.Companion factory = RoomMemberFragment.Companion;

                        int index;
                        Room room4 = host.createViewModel().roomLiveData.getValue();
                        if (room4 != null) {
                            index = room4.getId();
                        } else {
                            index = 0;
                        }

                        int role;
                        Room room8 = host.createViewModel().roomLiveData.getValue();
                        if (room8 != null) {
                            role = room8.getRole();
                        } else {
                            role = RoomRole.MEMBER.getRole();
                        }

                        // BLOCK filter. Same steps and fallbacks as actions 5 to 7.
                        int type = MemberRoleFilter.BLOCK.getType();
                        factory.getClass();
                        androidx.fragment.app.Fragment fragment5 = RoomMemberFragment.Companion.invoke(index, role, type);

                        transaction5.add(
                            R.id.fragment,
                            fragment5,
                            "fragment_room_member"
                        );

                        transaction5.commit();
                    }
                }
                return unit;
            case 9:
                RoomDetailFragment.Companion companion10 = RoomDetailFragment.Companion;

                // Action 9 does not scroll to the top. It inflates dialog_passcode with no parent,
                // and the dialog created below holds the resulting view.
                OtpBinding binding = (OtpBinding) androidx.databinding.DataBindingUtil.inflate(
                    LayoutInflater.from(host.requireContext()),
                    R.layout.dialog_passcode,
                    null,
                    false
                );
                androidx.fragment.app.FragmentActivity componentActivity8 = host.getActivity();
                // dialog2 stays null when the fragment has no activity, and that null is still
                // handed to both button handlers below.
                androidx.appcompat.app.AlertDialog dialog2 = null;
                if (componentActivity8 != null) {
                    View root = binding.getRoot();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    dialog2 = DialogUtils.showDialogWithView(componentActivity8, root, null, null, 248);
                }
                // In this binding, titleText serves as the cancel button and descriptionText as
                // the confirm button, as the labels in the null checks show.
                TextView btnPasswordCancel = binding.titleText;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btnPasswordCancel, "btnPasswordCancel");
                ViewBindings.setOnClickAction(
                    btnPasswordCancel,
                    new DialogDismissAction(
                        dialog2,
                        3
                    )
                );
                TextView btnPasswordOk = binding.descriptionText;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(btnPasswordOk, "btnPasswordOk");
                // The confirm handler gets the binding, the host and the dialog, together with
                // code 9.
                ViewBindings.setOnClickAction(
                    btnPasswordOk,
                    new ActionDispatchTask(
                        binding,
                        host,
                        dialog2,
                        9
                    )
                );
                // PasscodeFocusTask runs in the fragment's lifecycle scope, so it is cancelled if
                // that lifecycle is destroyed first.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(host), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new PasscodeFocusTask(
                        binding,
                        null,
                        2
                    ));
                return unit;
            default:
                RoomDetailFragment.Companion companion11 = RoomDetailFragment.Companion;
                // Default action: opens RoomLevelFragment with an empty Bundle under the tag
                // fragment_room_level, following the same scroll and add-with-slide steps as
                // action 1.
                host.scrollToTop();

                androidx.fragment.app.FragmentActivity activity8 = host.getActivity();
                if (activity8 != null) {
                    androidx.fragment.app.FragmentManager fm6 = activity8.getSupportFragmentManager();
                    if (fm6 != null) {
                        androidx.fragment.app.FragmentTransaction transaction6 = Helpers.transactionWithAnimations(
                            fm6,
                            R.anim.slide_from_right, R.anim.slide_to_left, 0, 0
                        );

                        // create fragment room level
                        RoomLevelFragment.Companion.getClass();
                        androidx.fragment.app.Fragment fragment6 = new RoomLevelFragment();
                        fragment6.setArguments(new Bundle());
                        transaction6.add(
                            R.id.fragment,
                            fragment6,
                            "fragment_room_level"
                        );
                        transaction6.commit();
                    }
                }
                return unit;
        }
    }
}
