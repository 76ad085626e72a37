/*
 * Shows download progress on a RecordingSearchActivity in two steps. Index 0 runs inside an Anko
 * doAsync block and passes a new updater, with index 1 and the same percent, to uiThread, so the
 * view changes happen on the main thread. Index 1, or any other non-zero index, makes the
 * downloading layout visible and writes the label followed by the percent.
 */
package app.ui.recordingsearch;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import android.widget.RelativeLayout;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.profile.search.RecordingSearchActivity;

import app.binding.view.AppUtilsKt;

import app.databinding.TabbedPagerBinding2;




public final class DownloadProgressUpdater implements Function1 {
    public final int caseIndex;
    public final RecordingSearchActivity activity;
    public final int percent;

    /**
     * The constructor takes percent before caseIndex. For example, new DownloadProgressUpdater(a,
     * 40, 0) is the background step for 40 percent.
     */
    public DownloadProgressUpdater(RecordingSearchActivity recordingSearchActivity, int i, int i2) {
        this.caseIndex = i2;
        this.activity = recordingSearchActivity;
        this.percent = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = caseIndex;
        Unit unit = Unit.INSTANCE;
        int i2 = percent;
        RecordingSearchActivity recordingSearchActivity = activity;
        switch (i) {
            case 0:
                org.jetbrains.anko.AnkoAsyncContext asyncScope = (org.jetbrains.anko.AnkoAsyncContext) obj;
                RecordingSearchActivity.Companion companion = RecordingSearchActivity.Companion;
                Intrinsics.checkNotNullParameter(asyncScope, "$this$doAsync");
                org.jetbrains.anko.AsyncKt.uiThread(asyncScope, new DownloadProgressUpdater(recordingSearchActivity, i2, 1));
                return unit;
            default:
                RecordingSearchActivity recordingSearchActivity2 = (RecordingSearchActivity) obj;
                RecordingSearchActivity.Companion companion2 = RecordingSearchActivity.Companion;
                Intrinsics.checkNotNullParameter(recordingSearchActivity2, "it");
                RelativeLayout downloadingLayout = ((TabbedPagerBinding2) recordingSearchActivity.getViewBinding()).downloadingLayout;
                Intrinsics.checkNotNullExpressionValue(downloadingLayout, "downloadingLayout");
                AppUtilsKt.makeVisible(downloadingLayout);
                ((TabbedPagerBinding2) recordingSearchActivity.getViewBinding()).titleView.setText(recordingSearchActivity.getString(R.string.txt_downloading_recording) + i2 + "%");
                return unit;
        }
    }
}
