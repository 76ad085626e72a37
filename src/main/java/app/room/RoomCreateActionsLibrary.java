// RoomCreateActionsLibrary: the cases of RoomCreateActions that nothing in the app creates, moved out verbatim (the
// app creates only kind 0, from RoomCreateCallback; RoomCreateActivity wires its own privacy, image, passcode and
// create actions): the privacy picker (kind 1), the image screen (2), the passcode dialog (3), the create request (4)
// and the default over a minified helper. This file is not built (see README, "Files left out of the build").
package app.room;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.binding.view.AppUtilsKt;
import app.binding.view.DialogUtils;
import app.binding.view.ViewBindings;
import app.dialog.DialogItemListener;
import app.databinding.BlurScreenBinding;
import app.databinding.OtpBinding;
import app.room3.RoomFetchCoroutine;
import app.room3.RoomViewModel;
import app.sing.ActionDispatchTask;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.image.ImageActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomCreateActivity;
import java.util.HashMap;

/**
 * Runs one room-creation action against the given RoomCreateActivity, picked by the mode fixed at
 * construction; every branch reads or writes the activity's view binding and fields.
 */
final class RoomCreateActionsLibrary {
    public final int mode;
    public final RoomCreateActivity activity;
    public RoomCreateActionsLibrary(RoomCreateActivity roomCreateActivity, int mode) { this.mode = mode; this.activity = roomCreateActivity; }

    /**
     * Cases 1 to 4 do their work and return kotlin Unit; any other mode returns whatever fy.h0_2.a
     * yields for the activity.
     */
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        RoomCreateActivity roomCreateActivity = this.activity;
        switch (this.mode) {
            case 1: {
                // Hides the soft keyboard from the form's root scroll view so it does not stay
                // over the picker that opens next.
                ScrollView scrollView = ((BlurScreenBinding) roomCreateActivity.getViewBinding()).rootView;
                AppUtilsKt.hideKeyboard(scrollView);
                // The two privacy labels are offered in this fixed order, anyone first and
                // password second, and DialogItemListener kind 4 handles the choice.
                String[] stringArray = new String[]{roomCreateActivity.getString(R.string.txt_room_permission_anyone), roomCreateActivity.getString(R.string.txt_room_permission_password)};
                androidx.appcompat.app.d_2 builder = new androidx.appcompat.app.d_2(roomCreateActivity);
                builder.a.k = true;
                builder.b((CharSequence[]) stringArray, new DialogItemListener(roomCreateActivity, 4));
                Dialog dialog = builder.create();
                dialog.show();
                return unit;
            }
            case 2: {
                ScrollView scrollView2 = ((BlurScreenBinding) roomCreateActivity.getViewBinding()).rootView;
                AppUtilsKt.hideKeyboard(scrollView2);
                // Opens the image screen through the companion's default-argument intent builder
                // with the activity's transition, passing 0 and 26 as they stand.
                roomCreateActivity.startActivityWithTransition(ImageActivity.Companion.newIntent$default(ImageActivity.Companion, roomCreateActivity, 0, 26));
                return unit;
            }
            case 3: {
                LayoutInflater from = LayoutInflater.from(roomCreateActivity);
                // The passcode layout is inflated with no parent and without attaching, so the
                // dialog below takes its root view.
                OtpBinding otpBinding = (OtpBinding) androidx.databinding.DataBindingUtil.b(from, R.layout.dialog_passcode, null, false);
                View view = otpBinding.d;
                androidx.appcompat.app.e_2 passcodeDialog = DialogUtils.showDialogWithView$default(roomCreateActivity, view, null, null, 248);
                TextView textView = otpBinding.btnPasswordCancel;
                // Cancel only dismisses this dialog; OK hands the binding, the activity and the
                // same dialog to ActionDispatchTask kind 7.
                ViewBindings.setOnClickAction(textView, new DialogDismissAction(passcodeDialog, 2));
                TextView textView2 = otpBinding.btnPasswordOk;
                ViewBindings.setOnClickAction(textView2, new ActionDispatchTask(otpBinding, roomCreateActivity, passcodeDialog, 7));
                // The focus task runs in the activity's lifecycle scope, so it is cancelled if the
                // activity is destroyed before it finishes.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(roomCreateActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PasscodeFocusTask(otpBinding, null, 1));
                return unit;
            }
            case 4: {
                // Both the name field (codeEdit) and the notification field (searchEdit) must be
                // non-empty; for example a name "Duet" with an empty notification skips the
                // request and shows the toast instead.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(((BlurScreenBinding) roomCreateActivity.getViewBinding()).codeEdit.getText().toString(), "") && !kotlin.jvm.internal.Intrinsics.areEqual(((BlurScreenBinding) roomCreateActivity.getViewBinding()).searchEdit.getText().toString(), "")) {
                    ScrollView scrollView3 = ((BlurScreenBinding) roomCreateActivity.getViewBinding()).rootView;
                    AppUtilsKt.hideKeyboard(scrollView3);
                    HashMap map = new HashMap();
                    map.put("name", ((BlurScreenBinding) roomCreateActivity.getViewBinding()).codeEdit.getText().toString());
                    // The request always carries mode 1, whatever room type was picked.
                    map.put("mode", 1);
                    map.put("notification", ((BlurScreenBinding) roomCreateActivity.getViewBinding()).searchEdit.getText().toString());
                    map.put("privacy", roomCreateActivity.roomType);
                    // A password is sent only when roomType is 1; it is taken from roomName and
                    // falls back to "0000" when that is null.
                    if (roomCreateActivity.roomType == 1) {
                        String str = roomCreateActivity.roomName;
                        if (str != null) {
                            map.put("password", str);
                        } else {
                            map.put("password", "0000");
                        }
                    }
                    // The image key is left out entirely when no avatar URL has been set.
                    String str2 = roomCreateActivity.avatarUrl;
                    if (str2 != null) {
                        map.put("image", str2);
                    }
                    // isPrivate is set before the request is launched, so it is true even if the
                    // request later fails.
                    roomCreateActivity.isPrivate = true;
                    RoomViewModel viewModel = (RoomViewModel) ((kotlin.Lazy) roomCreateActivity.roomViewModel).getValue();
                    // The create request runs in the view model's scope as RoomFetchCoroutine kind
                    // 0 with the built map, so it is tied to the view model's lifetime rather than
                    // to this call.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new RoomFetchCoroutine(0, viewModel, map).invoke(continuation));
                    return unit;
                }
                // Reached only when either field is empty; nothing is sent.
                AppUtilsKt.showToastRes(roomCreateActivity, R.string.msg_enter_full_info, 1);
                return unit;
            }
            default:
                return fy.h0_2.a(roomCreateActivity);
        }
    }
}
