/*
 * Runs one bottom-sheet menu row as a Kotlin Function0. The constructor used fixes actionType,
 * which chooses between opening the playlist screen for the recording and opening a report page in
 * a web view. Both branches read the recording's id, start the screen through the host's activity
 * and dismiss the sheet.
 */
package app.playing;

import android.content.Intent;

import app.binding.view.DeviceInfo;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity;
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistActivity;
import com.fenmevik.karaoke.ui.screen.webview.WebViewActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.viewmodel.BaseActivity;

/**
 * Recording menu actions: add the recording to a playlist (type 0) or report it (type 1).
 */
public final class RecordingMenuAction implements Function0 {

    /**
     * Fixed at construction: 0 from the (sheet, host, recording) constructor, 1 from (recording,
     * host, sheet).
     */
    public final int actionType;
    public final BottomSheetDialog sheet;
    public final RecordingActions host;
    public final Recording recording;

    public RecordingMenuAction(BottomSheetDialog sheet, RecordingActions host, Recording recording) {
        this.actionType = 0;
        this.sheet = sheet;
        this.host = host;
        this.recording = recording;
    }

    @Override
    public final Object invoke() {
        switch (actionType) {
            case 0: {
                // Dismisses before starting the playlist screen, while the report branch dismisses
                // after starting the web view.
                this.sheet.dismiss();
                BaseActivity activity = this.host.activity;
                int id = recording.getId();
                PlaylistActivity.Companion.getClass();
                Intent intent = new Intent(activity, PlaylistActivity.class);
                intent.putExtra("RECORDING_ID", id);
                activity.startActivityWithTransition(intent);
                break;
            }
            // Taken for every type other than 0; the constructors only ever set 1.
            default: {
                int id = recording.getId();
                DeviceInfo.util.getClass();
                // The report address carries the recording id, content type r and the device's
                // country code as region.
                String url = "https://karaoke.example/report-violation?content_id=" + id + "&content_type=r&region="
                        + DeviceInfo.Helper.getCountryCode();
                PlayingActivity activity = this.host.activity;
                String title = activity.getString(R.string.title_report_violation);
                WebViewActivity.Companion.getClass();
                activity.startActivityWithTransition(
                        WebViewActivity.Companion.createIntent(activity, title, url, false, false));
                this.sheet.dismiss();
                break;
            }
        }
        // Function0 must return a value; Unit stands for none.
        return Unit.INSTANCE;
    }

    public RecordingMenuAction(Recording recording, RecordingActions host, BottomSheetDialog sheet) {
        this.actionType = 1;
        this.recording = recording;
        this.host = host;
        this.sheet = sheet;
    }
}
