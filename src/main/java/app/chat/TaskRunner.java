package app.chat;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import androidx.camera.core.impl.b1_2;
import androidx.camera.core.impl.l_2;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.databinding.ConversationBinding;
import audio.AudioFocusManager;
import camera.CaptureSession;
import camera.CaptureSessionImpl;
import input.MessageInputController;
import livekit.org.webrtc.Logging;
import livekit.org.webrtc.j1_2;
import livekit.org.webrtc.q2_2;
import notify.IntCallback;
import sync.BusyCount;
import utils.LogUtils;

/**
 * Runs one of several unrelated actions chosen by kind. The target's runtime type must match its
 * kind, or the cast throws ClassCastException. value is the single int argument of that action.
 */
public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;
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
                BaseInputConnection inputConnection = new BaseInputConnection(((ConversationBinding) activity.getViewBinding()).messageInput, true);
                // Any pending composition is committed first, and the leftover composing spans are
                // stripped before the cursor moves.
                inputConnection.finishComposingText();
                Editable text = ((ConversationBinding) activity.getViewBinding()).messageInput.getText();
                if (text != null) {
                    BaseInputConnection.removeComposingSpans(text);
                    int length = text.length();
                    // The cursor index is clamped to the current text length, because setSelection
                    // throws past the end. For example, with length 5 and index 8 the cursor goes
                    // to 5, and with index 3 it stays at 3.
                    Selection.setSelection(text, length <= originalIndex ? length : originalIndex);
                }
                return;
            }
            case 1: {
                j1_2 encoder = (j1_2) this.target;
                int index = this.value;

                try {
                    // A failed release is logged and not rethrown.
                    encoder.s.a(index, false);
                } catch (Exception e) {
                    Logging.c("HardwareVideoEncoder", "releaseOutputBuffer failed", e);
                }

                BusyCount busyCount = encoder.p;
                synchronized (busyCount.lock) {
                    // This decrement runs even when the release above threw, so every call gives
                    // back exactly one count. Threads waiting on the lock are woken only when the
                    // count reaches zero.
                    if (--busyCount.count == 0) {
                        busyCount.lock.notifyAll();
                    }
                }
                return;
            }
            case 2:
                ((q2_2) this.target).l = this.value;
                return;
            case 3: {
                AudioFocusManager.FocusListener listener = (AudioFocusManager.FocusListener) this.target;
                int focusChange = this.value;
                AudioFocusManager manager = listener.this$0;
                // AudioManager focus changes: -3/-2 transient loss, -1 loss, 1 gain
                switch (focusChange) {
                    case -3:
                    case -2:
                        // On -3 only the state is set to 3, and no player command is sent. On -2
                        // the player gets command 0 before the state becomes 2.
                        if (focusChange != -2) {
                            manager.setFocusState(3);
                        } else {
                            manager.executePlayerCommand(0);
                            manager.setFocusState(2);
                        }
                        break;
                    case -1:
                        // On a permanent loss the player gets command -1 before focus is
                        // abandoned.
                        manager.executePlayerCommand(-1);
                        manager.abandonFocus();
                        break;
                    case 1:
                        // The state is recorded as 1 before the player gets command 1.
                        manager.setFocusState(1);
                        manager.executePlayerCommand(1);
                        break;
                    default:
                        // Any other value is only logged, and the state is left unchanged.
                        LogUtils.warn(focusChange, "Unknown focus change type: ", "AudioFocusManager");
                }

                return;
            }
            case 4:
                ((IntCallback) this.target).onValue(this.value);
                return;
            case 5: {
                SideSheetBehavior behavior = (SideSheetBehavior) this.target;
                int state = this.value;
                View view = (View) behavior.o.get();
                // When get() yields null, the requested state is dropped.
                if (view != null) {
                    behavior.u(view, state, false);
                }

                return;
            }
            case 6: {
                MessageInputController controller = (MessageInputController) this.target;
                int originalIndex = this.value;
                BaseInputConnection inputConnection = new BaseInputConnection(controller.binding.inputBar.messageInput, true);
                inputConnection.finishComposingText();
                Editable text = controller.binding.inputBar.messageInput.getText();
                if (text != null) {
                    BaseInputConnection.removeComposingSpans(text);
                    int length = text.length();
                    // The index is clamped to the text length, the same way as in kind 0.
                    Selection.setSelection(text, length <= originalIndex ? length : originalIndex);
                }

                return;
            }
            case 7: {
                ProcessActivity activity = (ProcessActivity) this.target;
                int progress = this.value;
                // Progress is applied only during the MIXING stage, and reports in any other stage
                // are ignored.
                if (activity.exportStage == ProcessActivity.ExportStage.MIXING) {
                    activity.setProgressPercent(activity.stageProgress(ProcessActivity.ExportStage.MIXING, progress));
                }
                return;
            }
            case 8:
                ((l_2) this.target).a(this.value);
                return;
            // Every kind outside 0 to 8 lands here, so the target must then be a LinkedHashSet of
            // CaptureSession.
            default: {
                LinkedHashSet sessions = (LinkedHashSet) this.target;
                int error = this.value;

                for (CaptureSession session : (Iterable<CaptureSession>) sessions) {
                    CaptureSessionImpl sessionImpl = (CaptureSessionImpl) session;
                    // 5 is CameraDevice.StateCallback.ERROR_CAMERA_SERVICE
                    if (error == 5) {
                        synchronized (sessionImpl.lock) {
                            // The session lock is held so that the open state and the surface list
                            // cannot change while the surfaces are iterated. Closed sessions and
                            // sessions without surfaces are skipped.
                            if (sessionImpl.isSessionOpen() && sessionImpl.deferrableSurfaces != null) {
                                sessionImpl.debugLog("Close DeferrableSurfaces for CameraDevice error.");
                                for (b1_2 surface : (ArrayList<b1_2>) sessionImpl.deferrableSurfaces) {
                                    surface.a();
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
