/*
 * Runs one of three close-out actions on the process screen, chosen by index when invoked, and
 * returns Unit every time. Index 0 confirms a saved draft with a toast, dismisses the bottom sheet
 * and finishes the activity. Index 1 stops export and noise loading and saves a draft, handing
 * saveDraft a new index-0 instance as its completion, or opens the login form when no user is
 * signed in. Every other index discards the session: it cancels work, resets processing, deletes
 * the voice, folder and cache directories, launches a RoomJoinedUpdate in the view model's scope,
 * logs an analytics event and closes.
 */
package app.audio3;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

import app.session.SessionManager;
import app.sing.DuetViewModel;
import app.sing.RoomJoinedUpdate;
import app.util2.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.io.File;

public final class CancelProcessAction implements Function0 {
    /**
     * Selects the branch in invoke: 0 and 1 have their own branches, and any other value, negative
     * ones included, takes the discard branch.
     */
    public final int index;
    public final ProcessActivity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public CancelProcessAction(ProcessActivity processActivity, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog, int i5) {
        index = i5;
        activity = processActivity;
        sheet = bottomSheetDialog;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        com.google.android.material.bottomsheet.BottomSheetDialog sheet = this.sheet;
        ProcessActivity processActivity = activity;
        switch (index) {
            case 0:
                ProcessActivity.Companion companion = ProcessActivity.Companion;
                AppUtils.showToastRes(processActivity, R.string.message_save_draft_success, 1);
                sheet.dismiss();
                processActivity.finish();
                return unit;
            case 1:
                ProcessActivity.Companion companion2 = ProcessActivity.Companion;
                User user = SessionManager.getCurrentUser();
                if (user != null) {
                    // Export and noise loading are cancelled before the draft is written, and only
                    // for a signed-in user; a guest gets the login form and nothing is stopped.
                    processActivity.cancelExport();
                    processActivity.cancelNoiseLoad(true);
                    processActivity.saveDraft(new CancelProcessAction(processActivity, this.sheet, 0));
                } else {
                    processActivity.showLoginForm();
                }
                return unit;
            default:
                ProcessActivity.Companion companion3 = ProcessActivity.Companion;
                processActivity.cancelExport();
                processActivity.cancelNoiseLoad(true);
                processActivity.resetProcessing(true);
                // Each directory is removed with its contents only if present, so a session that
                // never created one of them still finishes.
                File voiceFile3 = new File(processActivity.voiceDirectory);
                if (voiceFile3.exists()) {
                    kotlin.io.FilesKt.deleteRecursively(voiceFile3);
                }
                File folderFile = new File(processActivity.folderDir);
                if (folderFile.exists()) {
                    kotlin.io.FilesKt.deleteRecursively(folderFile);
                }
                File cacheFile = new File(processActivity.cacheDirPath);
                if (cacheFile.exists()) {
                    kotlin.io.FilesKt.deleteRecursively(cacheFile);
                }
                DuetViewModel viewModel3 = processActivity.getViewModel();
                // Read into a local so the lambda launched below carries the position as it was at
                // cancel time.
                long previewPositionMs = processActivity.previewPositionMs;
                kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel3);
                app.di.CoroutineLauncher.launch(scope, null, null, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object>) (s, c) -> new RoomJoinedUpdate(0, previewPositionMs, viewModel3).run(c), 3);
                FirebaseAnalytics firebaseAnalytics = processActivity.analytics;
                android.os.Bundle analyticsParams = new android.os.Bundle();
                Song song = processActivity.getViewModel().songData.getValue();
                // With no song loaded, String.valueOf turns the null name into the text "null"
                // rather than leaving the parameter out.
                analyticsParams.putString("song_name", String.valueOf(song == null ? null : song.getName()));
                firebaseAnalytics.logEvent("cancel_process_audio", analyticsParams);
                // Dismisses the sheet, then finishes the activity, as the index-0 branch does.
                sheet.dismiss();
                processActivity.finish();
                return unit;
        }
    }
}
