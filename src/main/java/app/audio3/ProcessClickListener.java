/*
 * Click handler for the processing screen: mode 0 hides the effect panel, mode 1 toggles playback,
 * and any other mode asks to continue to posting. The posting branch does nothing while sources
 * are being restored, and sends users without a session to the login form. Only when audio
 * processing is on and the voice file exists does it pause the preview and show a yes/no dialog,
 * whose yes action is ProcessActivityAction mode 5.
 */
package app.audio3;

import android.view.View;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

import kotlin.jvm.internal.Intrinsics;
import app.session.SessionManager;
import app.binding.view.DialogUtils;

import java.io.File;

public final class ProcessClickListener implements View.OnClickListener {
    /**
     * 0 hides the effect panel, 1 toggles playback, and every other value starts the
     * continue-to-post check.
     */
    public final int mode;
    public final ProcessActivity activity;

    public ProcessClickListener(ProcessActivity processActivity, int i) {
        this.mode = i;
        this.activity = processActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        ProcessActivity processActivity = this.activity;
        switch (i) {
            case 0: {
                ProcessActivity.Companion companion = ProcessActivity.Companion;
                processActivity.setEffectPanelVisible(false);
                return;
            }
            case 1:
                processActivity.togglePlayback();
                return;
            default: {
                // While restoring sources, the click is ignored entirely, including the login
                // check.
                if (!processActivity.isRestoringSources()) {
                    if (SessionManager.getSession() != null) {
                        File file = processActivity.fileVoice;
                        // fileVoice is a late-initialized property, so reading it before it is set
                        // throws UninitializedPropertyAccessException.
                        if (file == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fileVoice");
                            throw null;
                        }
                        Intrinsics.checkNotNullExpressionValue(file.getPath(), "getPath(...)");
                        // If audio processing is off or the voice file is missing, the click does
                        // nothing visible.
                        if (processActivity.getAudioProcessing()) {
                            File file2 = processActivity.fileVoice;
                            if (file2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("fileVoice");
                                throw null;
                            }
                            if (file2.exists()) {
                                // The preview is paused before the confirmation dialog appears. A
                                // "no" answer leaves it paused, since no action is passed for that
                                // button.
                                processActivity.pausePreview();
                                DialogUtils.showDialogWithViewCommon(processActivity, null, R.string.message_continue_post, R.string.text_yes,
                                        new ProcessActivityAction(processActivity, 5), R.string.text_no, null, false, 481);
                            }
                        }
                    } else {
                        processActivity.showLoginForm();
                    }
                }
                return;
            }
        }
    }
}
