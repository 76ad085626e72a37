/*
 * Resets a profile screen's download overlay once a download is over. Variant 0 is called in an
 * Anko `doAsync` scope and posts a variant-1 copy to the main thread through `uiThread`. Variant 1
 * hides the overlay root and restores the title to the plain downloading text without a
 * percentage. It mirrors the progress action, which shows the same layout.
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
 * `variant` 0 means "schedule on UI thread" and any other value means "apply the hidden state
 * now".
 */
public final class DownloadingStateAction implements Function1 {
    public final int variant;
    public final ProfileActivity activity;

    public DownloadingStateAction(ProfileActivity profileActivity, int i) {
        this.variant = i;
        this.activity = profileActivity;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        ProfileActivity profileActivity = this.activity;
        switch (i) {
            case 0:
                AnkoAsyncContext asyncScope = (AnkoAsyncContext) obj;
                Intrinsics.checkNotNullParameter(asyncScope, "$this$doAsync");
                // Re-dispatch is required because hiding views and setting text must happen on the
                // main thread.
                AsyncKt.uiThread(asyncScope, new DownloadingStateAction(profileActivity, 1));
                break;
            default:
                ProfileActivity activity = (ProfileActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "it");
                RelativeLayout downloadingLayout = ((CoordinatorBaseBinding) profileActivity.getViewBinding()).layoutRoot;
                Intrinsics.checkNotNullExpressionValue(downloadingLayout, "downloadingLayout");
                // Gone rather than invisible, so the overlay no longer takes up layout space.
                AppUtilsKt.makeGone(downloadingLayout);
                ((CoordinatorBaseBinding) profileActivity.getViewBinding()).titleText.setText(profileActivity.getString(R.string.txt_downloading_recording));
                break;
        }
        return unit;
    }
}
