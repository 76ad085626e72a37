// ClickRouterLibrary: the cases of ClickRouter that drive LIBRARY internals, which R8 had merged into ClickRouter and
// that nothing in the app creates, moved out verbatim: a text-input end icon's backspace (mode 2), AXEmojiView's emoji
// image click (mode 3, its minified listener and entry), a search input's clear button (mode 18) and the password
// toggle views (mode 19 and the default), over input-field types that stand nowhere in the tree. Also mode 0, an app
// case that nothing creates, over a BillingViewModel that stands nowhere. This file is not built (see README, "Files
// left out of the build").
package app.dispatch3;

import inputfield.PasswordField;
import inputfield.PasswordToggleView;
import inputfield.SearchInputView;
import textinput.TextInputHost;
import textinput.TextInputLayoutHolder;
import android.content.Context;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.aghajari.emojiview.view.AXEmojiImageView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Lixi;
import com.fenmevik.karaoke.ui.screen.duet.DuetCreateActivity;
import com.fenmevik.karaoke.ui.screen.process.PrivacySettingFragment;
import com.fenmevik.karaoke.ui.screen.process.VolumeFragment;
import com.fenmevik.karaoke.ui.screen.room.activity.MelviTiaSelectActivity;
import com.fenmevik.karaoke.ui.screen.room.gartalin.RoomGartaLinV2StageView;
import com.fenmevik.karaoke.ui.screen.user.UserInviteFragment;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;
import com.fenmevik.karaoke.utils.ReadMoreTextView;
import java.util.HashMap;
import java.util.UUID;
import app.audio3.ReverbFragment;
import app.databinding.AbstractSearchBarBinding;
import app.databinding.EditFormBinding;
import app.databinding.LixiBinding;
import app.databinding.PlayerBinding2;
import app.databinding.SearchBinding4;
import app.databinding.SearchListBindingBase;
import app.databinding.ToolbarRecyclerBinding2;
import errors.ProgressDialog;
import app.dispatch7.LambdaDispatch;
import app.dispatch7.TypedDelegate;
import app.gartalin.ClientCommand;
import app.gartalin.StageListener;
import app.gartalin.StageViewModel;
import app.envelope.LixiBottomSheetFragment;
import app.envelope.LixiDiamondCustomFragment;
import app.envelope.LixiOpenDialogFragment;
import app.binding.view.AppUtilsKt;
import app.binding.view.CountdownSync;
import app.binding.view.DeviceInfo;
import app.binding.view.DialogUtils;
import app.binding.view.PollRunnable;
import app.binding.view.TickScheduler;
import app.profile.actions.EditNameFragment;
import app.room.ui.InviteFriendsFragment;
import app.room.ui.MusicSelectHost;
import app.room.ui.RoomListFragment;
import app.room.ui.SongSelectFragment;
import app.dispatch.DispatchTask;
import app.emoji.EditTextHelper;
import app.firebase.ml.SharedUtilsKt;
import app.user.list.FriendSelectionListener;

final class ClickRouterLibrary implements View.OnClickListener {

    public final int mode;

    public final Object target;

    ClickRouterLibrary(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Ignores the clicked view and picks its behaviour from mode alone; each case casts target to
     * the type that mode expects, so a mode paired with a target of another type throws
     * ClassCastException on click.
     */
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Mode 0 only calls refresh(); the companion read beside it plays no part in the
                // result.
                BillingViewModel billingViewModel = (BillingViewModel) target;
                BillingViewModel.ChatFragmentCompanion companion = BillingViewModel.companion;
                billingViewModel.refresh();
                break;
            }
            case 2: {
                // Mode 2 sends a backspace only when the holder has an edit text; getEditText() is
                // called twice, once for the null check and once for the call.
                TextInputLayoutHolder textInputLayoutHolder = ((TextInputHost) target).layoutHolder;
                if (textInputLayoutHolder.getEditText() != null) {
                    EditTextHelper.sendBackspace(textInputLayoutHolder.getEditText());
                }
                break;
            }
            case 3: {
                // Mode 3 passes the image view, its d entry, its n field and false to the m
                // listener; with no listener set the click does nothing.
                AXEmojiImageView aXEmojiImageView = (AXEmojiImageView) target;
                y4.a_2 emojiEntry = aXEmojiImageView.d;
                z4.b_2 emojiClickListener = aXEmojiImageView.m;
                if (emojiClickListener != null) {
                    emojiClickListener.k(aXEmojiImageView, emojiEntry, aXEmojiImageView.n, false);
                }
                break;
            }
            case 18: {
                // Mode 18 empties the field's text and then calls refreshState(); when editText is
                // null both steps are skipped, including the refresh.
                SearchInputView view3 = (SearchInputView) target;
                EditText editText = view3.editText;
                if (editText != null) {
                    Editable text7 = editText.getText();
                    if (text7 != null) {
                        text7.clear();
                    }
                    view3.refreshState();
                }
                break;
            }
            // Mode 19 hands the whole click to the toggle view; every other unmatched mode falls
            // to the default branch, which expects a PasswordField.
            case 19: {
                ((PasswordToggleView) target).toggle();
                break;
            }
            default: {
                // Hide or reveal the password value, keeping the cursor position.
                PasswordField passwordField = (PasswordField) target;
                // With no input view the click does nothing and refreshState() is not called.
                TextView textView = passwordField.input;
                if (textView != null) {
                    // The selection end is read before the transformation changes and set back
                    // afterwards; getSelectionEnd() returns -1 when there is no selection, and the
                    // check below then skips the restore.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordField.input;
                    // A masked field (PasswordTransformationMethod) gets null, which shows plain
                    // text; any other method, or none, gets the password mask. For example, a
                    // visible field with the cursor at 5 becomes masked with the cursor still at
                    // 5.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordField.input.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordField.input.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordField.input.setSelection(selectionEnd);
                    }
                    // Runs after both the swap and the cursor restore.
                    passwordField.refreshState();
                }
                break;
            }
        }
    }
}
