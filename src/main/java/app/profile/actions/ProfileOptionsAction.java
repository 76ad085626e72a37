/*
 * Implements the entries of the profile options bottom sheet, selected by `variant`. Each case
 * performs one action on the profile fragment and then dismisses the sheet, even when the action
 * itself did nothing. Case 0 opens the avatar picker, 1 opens the image screen, 2 opens the avatar
 * frame list and 3 opens a violation-report web page. Any other value shows a block-user
 * confirmation dialog. Cases 3 and the default read the current user from the fragment's view
 * model at tap time, not when the sheet was built.
 */
package app.profile.actions;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.image.ImageActivity;
import com.fenmevik.karaoke.ui.screen.profile.ProfileFragment;
import com.fenmevik.karaoke.ui.screen.profile.bag.FrameActivity;
import com.fenmevik.karaoke.ui.screen.webview.WebViewActivity;

import java.util.Arrays;

import app.binding.view.DeviceInfo;
import app.binding.view.DialogUtils;
import app.databinding.AbstractProfileBinding;
import app.enums.ItemCategory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileOptionsAction implements Function0 {
    public final int variant;
    /**
     * Always dismissed after the chosen action, so the sheet never stays open behind a new screen
     * or dialog.
     */
    public final BottomSheetDialog sheet;
    public final ProfileFragment fragment;

    public ProfileOptionsAction(ProfileFragment profileFragment, BottomSheetDialog bottomSheetDialog, int i) {
        this.variant = i;
        this.fragment = profileFragment;
        this.sheet = bottomSheetDialog;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int i = this.variant;
        // Holds the second name argument for the block message; it stays null when no user is
        // loaded.
        Object obj = null;
        Unit unit = Unit.INSTANCE;
        BottomSheetDialog bottomSheetDialog = this.sheet;
        ProfileFragment profileFragment = this.fragment;
        switch (i) {
            case 0:
                AppCompatImageView appCompatImageView = ((AbstractProfileBinding) profileFragment.getBinding()).avatar;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "avatar");
                // Anchors the picker to the header's avatar view so it can position itself
                // relative to it.
                profileFragment.showAvatarPicker(appCompatImageView);
                bottomSheetDialog.dismiss();
                break;
            case 1:
                profileFragment.startActivity(ImageActivity.Companion.newIntent(profileFragment.requireContext(), 0, 22));
                bottomSheetDialog.dismiss();
                break;
            case 2:
                Context context = profileFragment.requireContext();
                int type = ItemCategory.FRAME_AVATAR.getType();
                String string = profileFragment.getString(R.string.txt_frames);
                Intent intent2 = new Intent(context, (Class<?>) FrameActivity.class);
                // The frame screen is filtered by item category through "bag_item_type" and titled
                // through "title"; both extras are required by that screen.
                intent2.putExtra("bag_item_type", type);
                intent2.putExtra("title", string);
                profileFragment.startActivity(intent2);
                bottomSheetDialog.dismiss();
                break;
            case 3:
                StringBuilder builder = new StringBuilder("https://app.example/report-violation?content_id=");
                User user = (User) profileFragment.getViewModel().user.getValue();
                // Appends the numeric id; with no loaded user, `StringBuilder.append` of a null
                // Object writes the literal "null" into the query.
                builder.append(user != null ? Integer.valueOf(user.getId()) : null);
                builder.append("&content_type=u&region=");
                // Region comes from the device country code, so the report page gets the
                // reporter's region and not the profile's.
                builder.append(DeviceInfo.Helper.getCountryCode());
                String sb = builder.toString();
                Context context3 = profileFragment.requireContext();
                String string2 = profileFragment.getString(R.string.title_report_violation);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // Web page opened with the localized report title; the two false flags are passed
                // through to the web view factory unchanged.
                profileFragment.startActivity(WebViewActivity.Companion.createIntent(context3, string2, sb, false, false));
                bottomSheetDialog.dismiss();
                break;
            default:
                FragmentActivity activity = profileFragment.getActivity();
                if (activity != null) {
                    String string3 = profileFragment.getString(R.string.text_block_user);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    User user2 = (User) profileFragment.getViewModel().user.getValue();
                    // `String.format` with a null name prints "null", so the dialog title reads
                    // oddly when no user is loaded.
                    String format = String.format(string3, Arrays.copyOf(new Object[]{user2 != null ? user2.getFullName() : null}, 1));
                    String string4 = profileFragment.getString(R.string.text_message_block);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    User user3 = (User) profileFragment.getViewModel().user.getValue();
                    String fullName = user3 != null ? user3.getFullName() : null;
                    User user4 = (User) profileFragment.getViewModel().user.getValue();
                    if (user4 != null) {
                        obj = user4.getFullName();
                    }
                    // The message template takes the full name twice; both values come from
                    // separate reads of the same LiveData.
                    String format2 = String.format(string4, Arrays.copyOf(new Object[]{fullName, obj}, 2));
                    String string5 = profileFragment.getString(R.string.text_skip);
                    // Confirming runs `ProfileClickAction` with code 7 on the fragment; the skip
                    // button has no action (null), so it only closes the dialog.
                    DialogUtils.showDialog(activity, format, format2, profileFragment.getString(R.string.text_menu_block), new ProfileClickAction(profileFragment, 7), string5, null, true, 96);
                }
                bottomSheetDialog.dismiss();
                break;
        }
        return unit;
    }
}
