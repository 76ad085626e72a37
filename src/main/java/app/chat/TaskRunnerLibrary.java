// TaskRunnerLibrary: the cases of TaskRunner that drive LIBRARY internals, which R8 had merged into TaskRunner and
// that nothing in the app creates, moved out verbatim: LiveKit WebRTC's HardwareVideoEncoder output-buffer release
// (kind 1) and a WebRTC field store (kind 2), ExoPlayer's AudioFocusManager listener (kind 3), an int callback over a
// type that stands nowhere (kind 4), Material's SideSheetBehavior settle (kind 5), a CameraX core callback (kind 8)
// and camera2's CaptureSession error close (the default). This file is not built (see README, "Files left out of the
// build").
package app.chat;

import androidx.camera.core.impl.b1_2;
import androidx.camera.core.impl.l_2;
import audio.AudioFocusManager;
import camera.CaptureSession;
import camera.CaptureSessionImpl;
import livekit.org.webrtc.j1_2;
import livekit.org.webrtc.q2_2;
import notify.IntCallback;
import sync.BusyCount;
import utils.LogUtils;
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
import input.MessageInputController;
import livekit.org.webrtc.Logging;

/**
 * Runs one queued step picked by kind, with a target object and an int value fixed at
 * construction; run() casts the target to the type its kind expects and applies the value to it.
 * Kind 1 releases an output buffer by index and then lowers a shared busy count, waking waiters at
 * zero. Kind 3 maps an audio focus change to a focus state and a player command. Kind 5 settles a
 * side sheet to a state if its view is still there. The default case closes the deferrable
 * surfaces of open capture sessions on a camera error. A target of the wrong type for its kind
 * throws ClassCastException.
 */
final class TaskRunnerLibrary implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    TaskRunnerLibrary(int kind, Object target, int value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    public final void run() {
        switch (this.kind) {
            case 1: {
                j1_2 encoder = (j1_2) this.target;
                int index = this.value;

                // A failed release is logged, not thrown, so the busy count below is lowered
                // either way.
                try {
                    encoder.s.a(index, false);
                } catch (Exception e) {
                    Logging.c("HardwareVideoEncoder", "releaseOutputBuffer failed", e);
                }

                BusyCount busyCount = encoder.p;
                // The decrement and the wake-up share the count's lock, so a thread waiting for
                // zero cannot miss the notify.
                synchronized (busyCount.lock) {
                    // The decrement comes before the test: a count of 1 becomes 0 and wakes all
                    // waiters, while a count of 3 becomes 2 and wakes nobody.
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
                        // -3 and -2 share a case. -3 only records focus state 3. -2 first sends
                        // player command 0, then records state 2.
                        if (focusChange != -2) {
                            manager.setFocusState(3);
                        } else {
                            manager.executePlayerCommand(0);
                            manager.setFocusState(2);
                        }
                        break;
                    case -1:
                        // On a full loss, command -1 goes out before focus is abandoned.
                        manager.executePlayerCommand(-1);
                        manager.abandonFocus();
                        break;
                    case 1:
                        // On a gain, state 1 is recorded before command 1 is sent.
                        manager.setFocusState(1);
                        manager.executePlayerCommand(1);
                        break;
                    default:
                        // Any other value is only logged, and the focus state stays as it was.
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
                // The view is read from the behavior's reference on each run; if it is null, the
                // settle is skipped and the state is dropped.
                View view = (View) behavior.o.get();
                if (view != null) {
                    behavior.u(view, state, false);
                }

                return;
            }
            case 8:
                ((l_2) this.target).a(this.value);
                return;
            default: {
                LinkedHashSet sessions = (LinkedHashSet) this.target;
                int error = this.value;

                // Every session in the set is visited, but only error 5 does any work; for any
                // other error the loop does nothing.
                for (CaptureSession session : (Iterable<CaptureSession>) sessions) {
                    CaptureSessionImpl sessionImpl = (CaptureSessionImpl) session;
                    // 5 is CameraDevice.StateCallback.ERROR_CAMERA_SERVICE
                    if (error == 5) {
                        // The open check and the closing run under the session's lock, so neither
                        // the open state nor the surface list can change between them. A closed
                        // session, or one with no surface list, is skipped.
                        synchronized (sessionImpl.lock) {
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
