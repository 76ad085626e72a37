/*
 * Posts deferred work on a target chosen by kind, with value's meaning depending on kind. Kinds 0
 * and 6 commit any composing text in the chat or comment input and place the caret at value,
 * clamped to the text length. Kind 7 passes value to ProcessActivity as mixing progress. All other
 * kinds do nothing.
 */
package app.chat;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;


import com.google.android.material.sidesheet.SideSheetBehavior;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.databinding.ConversationBinding;
import app.playing.CommentComposer;
import livekit.org.webrtc.Logging;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Caret index for kinds 0 and 6, raw progress for kind 7.
     */
    public final int value;

    public TaskRunner(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ChatActivity activity = (ChatActivity) this.target;
                int originalIndex = this.value;
                // A fresh BaseInputConnection on the input ends the composing region, and
                // removeComposingSpans strips what is left, so the selection below lands on
                // committed text.
                BaseInputConnection inputConnection = new BaseInputConnection(((ConversationBinding) activity.getViewBinding()).messageInput, true);
                inputConnection.finishComposingText();
                Editable text = ((ConversationBinding) activity.getViewBinding()).messageInput.getText();
                if (text != null) {
                    BaseInputConnection.removeComposingSpans(text);
                    int length = text.length();
                    // Clamps to the current length. For example, value 12 on 8 characters puts the
                    // caret at 8, and value 3 puts it at 3.
                    Selection.setSelection(text, length <= originalIndex ? length : originalIndex);
                }
                return;
            }
            case 6: {
                CommentComposer controller = (CommentComposer) this.target;
                int originalIndex = this.value;
                BaseInputConnection inputConnection = new BaseInputConnection(controller.viewBinding.buttonBar.inputField, true);
                inputConnection.finishComposingText();
                Editable text = controller.viewBinding.buttonBar.inputField.getText();
                if (text != null) {
                    BaseInputConnection.removeComposingSpans(text);
                    int length = text.length();
                    // Same clamping as kind 0, applied to the comment input field.
                    Selection.setSelection(text, length <= originalIndex ? length : originalIndex);
                }

                return;
            }
            case 7: {
                ProcessActivity activity = (ProcessActivity) this.target;
                int progress = this.value;
                // Progress that arrives once the stage is no longer MIXING is ignored. Otherwise
                // it is passed through stageProgress for MIXING before being set as the shown
                // percent.
                if (activity.getExportStage() == ProcessActivity.ExportStage.MIXING) {
                    activity.setProgressPercent(activity.stageProgress(ProcessActivity.ExportStage.MIXING, progress));
                }
                return;
            }
        }
    }
}
