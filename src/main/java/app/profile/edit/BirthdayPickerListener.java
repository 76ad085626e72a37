/*
 * Handles the date chosen in the birthday picker by writing year, month and day into the
 * activity's shared `cal`. It then shows that date in the subtitle using the activity's
 * `dateFormat`. It also stores the same moment in the activity's `birthday` field as a "yyyy-MM-dd
 * HH:mm:ss" string, which the save action in `ProfileEditActions` later sends.
 */
package app.profile.edit;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.fenmevik.karaoke.ui.screen.profile.edit.ProfileEditActivity;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class BirthdayPickerListener implements DatePickerDialog.OnDateSetListener {
    public final ProfileEditActivity activity;

    public BirthdayPickerListener(ProfileEditActivity profileEditActivity) {
        this.activity = profileEditActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        ProfileEditActivity profileEditActivity = this.activity;
        Calendar calendar = profileEditActivity.cal;
        if (calendar != null) {
            // Calendar fields 1, 2 and 5 are `YEAR`, `MONTH` and `DAY_OF_MONTH`.
            calendar.set(1, i);
            Calendar calendar2 = profileEditActivity.cal;
            String str = "cal";
            if (calendar2 != null) {
                // The picker's month is zero-based like `Calendar.MONTH`, so no conversion is
                // needed; for example, March arrives as 2.
                calendar2.set(2, i2);
                Calendar calendar3 = profileEditActivity.cal;
                if (calendar3 != null) {
                    calendar3.set(5, i3);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(profileEditActivity.dateFormat, Locale.getDefault());
                    TextView textView = profileEditActivity.getViewBinding().subtitleView;
                    Calendar calendar4 = profileEditActivity.cal;
                    if (calendar4 != null) {
                        textView.setText(simpleDateFormat.format(calendar4.getTime()));
                        // Only date fields were set, so hour, minute and second keep whatever
                        // `cal` already held, and they appear in the stored string.
                        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        Calendar calendar5 = profileEditActivity.cal;
                        if (calendar5 != null) {
                            profileEditActivity.birthday = simpleDateFormat2.format(calendar5.getTime());
                            return;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException(str);
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
        // Each null branch is Kotlin's lateinit check: an unset `cal` throws
        // `UninitializedPropertyAccessException`, and the `throw null` after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("cal");
        throw null;
    }
}
