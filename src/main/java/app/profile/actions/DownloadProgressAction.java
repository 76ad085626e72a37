/*
 * Updates a profile screen's download overlay in two steps. Variant 0 runs inside an Anko
 * `doAsync` block and only schedules a variant-1 copy of itself, with the same activity and
 * percent, through `uiThread`. Variant 1 then shows the overlay and writes the percentage into its
 * title. The view is therefore never touched from the background thread.
 */
package app.profile.actions;

import android.widget.RelativeLayout;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity;

import app.binding.view.AppUtilsKt;
import app.databinding.CoordinatorBaseBinding;
import org.jetbrains.anko.AsyncKt;
import org.jetbrains.anko.AnkoAsyncContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin-style lambda whose `variant` selects between scheduling the UI update (0) and performing
 * it (any other value).
 */
public final class DownloadProgressAction implements Function1 {
    public final int variant;
    public final ProfileActivity activity;
    /**
     * Progress value appended verbatim to the title text, with no clamping or rounding.
     */
    public final int percent;

    public DownloadProgressAction(ProfileActivity profileActivity, int i, int i2) {
        this.variant = i2;
        this.activity = profileActivity;
        this.percent = i;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        int i2 = this.percent;
        ProfileActivity profileActivity = this.activity;
        switch (i) {
            case 0:
                // The argument is the async receiver here, but a `ProfileActivity` in the default
                // branch, so the variant must match how the lambda is registered.
                AnkoAsyncContext asyncScope = (AnkoAsyncContext) obj;
                Intrinsics.checkNotNullParameter(asyncScope, "$this$doAsync");
                // Creates a new instance with variant 1 so the view work runs on the main thread
                // and not on the background one.
                AsyncKt.uiThread(asyncScope, new DownloadProgressAction(profileActivity, i2, 1));
                break;
            default:
                // Anko passes the activity to `uiThread` callbacks, but the captured `activity`
                // field is the one actually used for the bindings.
                ProfileActivity activity = (ProfileActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "it");
                RelativeLayout downloadingLayout = ((CoordinatorBaseBinding) profileActivity.getViewBinding()).layoutRoot;
                Intrinsics.checkNotNullExpressionValue(downloadingLayout, "downloadingLayout");
                AppUtilsKt.makeVisible(downloadingLayout);
                ((CoordinatorBaseBinding) profileActivity.getViewBinding()).titleText.setText(profileActivity.getString(R.string.txt_downloading_recording) + i2 + "%");
                break;
        }
        return unit;
    }
}
