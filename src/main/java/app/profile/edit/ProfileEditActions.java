/*
 * Runs one profile-edit screen action when invoked as a no-argument callback, with the action
 * picked by the mode fixed at construction. Modes 0 and 1 only hide the keyboard, and mode 2 opens
 * a birthday date picker seeded from the loaded user. Mode 3 shows a gender list, mode 4 opens the
 * image screen and mode 5 pushes the name-edit fragment. Any other mode gathers the edited fields
 * into a map and saves them through the view model. The picker, `BirthdayPickerListener` and the
 * save path share the activity's `cal`, `birthday`, `gender` and `avatar` fields, so the save
 * sends whatever the earlier actions left there.
 */
package app.profile.edit;

import app.dispatch3.GenderClickListener;

import app.chat.Helpers;
import app.chat.DelegatingObserver2;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.image.ImageActivity;
import com.fenmevik.karaoke.ui.screen.profile.edit.ProfileEditActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import app.session.SessionManager;

import app.binding.view.AppUtilsKt;

import app.profile.actions.EditNameFragment;

import app.profile.actions.RecordingViewModel;

import kotlin.Unit;

public final class ProfileEditActions implements kotlin.jvm.functions.Function0<Unit> {
    /**
     * Values 0 to 5 select specific actions; every other value, negative ones included, falls to
     * the save branch.
     */
    public final int mode;
    public final ProfileEditActivity activity;
    /**
     * Kept per instance, so only saves made through this same object share the single observer.
     */
    private boolean saveObserved;

    public ProfileEditActions(ProfileEditActivity profileEditActivity, int i) {
        this.mode = i;
        this.activity = profileEditActivity;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                ProfileEditActivity profileEditActivity = this.activity;
                ProfileEditActivity.Companion companion = ProfileEditActivity.Companion;
                profileEditActivity.hideKeyboard();
                return unit;
            case 1:
                ProfileEditActivity profileEditActivity2 = this.activity;
                ProfileEditActivity.Companion companion2 = ProfileEditActivity.Companion;
                profileEditActivity2.hideKeyboard();
                return unit;
            case 2:
                ProfileEditActivity profileEditActivity3 = this.activity;
                ProfileEditActivity.Companion companion3 = ProfileEditActivity.Companion;
                // The user may not be loaded yet, and the birthday may be absent. In either case,
                // or when `parseDateTime` gives null, `cal` is left as is and the picker opens on
                // its current date.
                User user = (User) profileEditActivity3.getViewModel().listState.getValue();
                String birthday;
                Date parseDateTime = (user == null || (birthday = user.getBirthday()) == null) ? null : AppUtilsKt.parseDateTime(birthday);
                if (parseDateTime != null) {
                    Calendar calendar = profileEditActivity3.cal;
                    if (calendar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cal");
                        throw null;
                    }
                    calendar.setTimeInMillis(parseDateTime.getTime());
                }
                // The listener must already be set on the activity, or opening the picker throws
                // before any dialog appears.
                BirthdayPickerListener birthdayPickerListener = profileEditActivity3.dateSetListener;
                if (birthdayPickerListener != null) {
                    Calendar calendar2 = profileEditActivity3.cal;
                    if (calendar2 != null) {
                        int i = calendar2.get(1);
                        Calendar calendar3 = profileEditActivity3.cal;
                        if (calendar3 != null) {
                            int i2 = calendar3.get(2);
                            Calendar calendar4 = profileEditActivity3.cal;
                            if (calendar4 != null) {
                                // The picker is seeded with `cal`'s year, zero-based month and
                                // day, matching what `BirthdayPickerListener` writes back.
                                DatePickerDialog datePickerDialog = new DatePickerDialog(profileEditActivity3, birthdayPickerListener, i, i2, calendar4.get(5));
                                // Capping at the current time keeps future dates from being
                                // chosen.
                                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                                datePickerDialog.show();
                                profileEditActivity3.hideKeyboard();
                                return unit;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("cal");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("cal");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("cal");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dateSetListener");
                throw null;
            case 3:
                ProfileEditActivity profileEditActivity4 = this.activity;
                ProfileEditActivity.Companion companion4 = ProfileEditActivity.Companion;
                profileEditActivity4.hideKeyboard();
                // Array order is display order; the click listener receives the tapped position 0,
                // 1 or 2 in this order.
                String[] genders = {profileEditActivity4.getString(R.string.text_gender_male), profileEditActivity4.getString(R.string.text_gender_female),
                        profileEditActivity4.getString(R.string.text_gender_secret)};
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(profileEditActivity4);
                dialogBuilder.setCancelable(true);
                dialogBuilder.setItems((CharSequence[]) genders, new GenderClickListener(profileEditActivity4, 1));
                Dialog create = dialogBuilder.create();
                Intrinsics.checkNotNullExpressionValue(create, "create(...)");
                create.show();
                return unit;
            case 4:
                ProfileEditActivity profileEditActivity5 = this.activity;
                ProfileEditActivity.Companion companion5 = ProfileEditActivity.Companion;
                profileEditActivity5.hideKeyboard();
                profileEditActivity5.startActivityWithTransition(ImageActivity.Companion.newIntent(profileEditActivity5, 0, 26));
                return unit;
            case 5:
                ProfileEditActivity profileEditActivity6 = this.activity;
                ProfileEditActivity.Companion companion6 = ProfileEditActivity.Companion;
                FragmentManager fragmentManager = profileEditActivity6.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                // The tag lookup means a repeated tap while the name editor is already added does
                // nothing, so no second copy is stacked.
                Fragment fragment = fragmentManager.findFragmentByTag("fragment_edit_name");
                if (fragment == null || !fragment.isAdded()) {
                    androidx.fragment.app.FragmentTransaction transactionWithAnimations = Helpers.transactionWithAnimations(fragmentManager, R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right);
                    int id2 = profileEditActivity6.getViewBinding().fragmentContainer.getId();
                    EditNameFragment.Companion.getClass();
                    EditNameFragment editNameFragment = new EditNameFragment();
                    editNameFragment.setArguments(new Bundle());
                    // Uses the same tag the lookup above checks, and the back stack entry lets the
                    // back action return to the form.
                    transactionWithAnimations.replace(id2, editNameFragment, "fragment_edit_name");
                    transactionWithAnimations.addToBackStack("fragment_edit_name");
                    transactionWithAnimations.commit();
                }
                return unit;
            default:
                ProfileEditActivity profileEditActivity7 = this.activity;
                ProfileEditActivity.Companion companion7 = ProfileEditActivity.Companion;
                profileEditActivity7.hideKeyboard();
                // Birthday and avatar are put only when set, so unset fields are left out rather
                // than sent as null. Gender is always sent as text; for example, gender 2 becomes
                // "2". Bio is always sent, and it is an empty string when the input is blank.
                HashMap hashMap = new HashMap();
                String str = profileEditActivity7.birthday;
                if (str != null) {
                    hashMap.put("birthday", str);
                }
                String str2 = profileEditActivity7.avatar;
                if (str2 != null) {
                    hashMap.put("avatar", str2);
                }
                hashMap.put("gender", String.valueOf(profileEditActivity7.gender));
                hashMap.put("bio", profileEditActivity7.getViewBinding().messageInput.getText().toString());
                String hashMap2 = hashMap.toString();
                Intrinsics.checkNotNullExpressionValue(hashMap2, "toString(...)");
                RecordingViewModel viewModel = profileEditActivity7.getViewModel();
                User currentUser = SessionManager.getCurrentUser();
                // Falls back to id 0 when there is no session user.
                viewModel.saveItem(currentUser != null ? currentUser.getId() : 0, hashMap);
                // The observer is added on the first save only. Mode 1 of ProfileUserHandler caches the
                // user and posts a refresh.
                if (!this.saveObserved) {
                    this.saveObserved = true;
                    profileEditActivity7.getViewModel().errorState.observe(profileEditActivity7, new DelegatingObserver2(3, new ProfileUserHandler(profileEditActivity7, 1)));
                }
                return unit;
        }
    }
}
