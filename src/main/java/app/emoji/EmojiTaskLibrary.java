/*
 * The cases of EmojiTask that drive LIBRARY internals (CameraX's camera2 camera state machine,
 * capture sessions and listener queues, CameraX executors, the Material text field's end icons,
 * the Ken Burns view, and minified library classes that no file declares under the names used
 * here), which R8 had merged into EmojiTask and that nothing in the app creates, moved out
 * verbatim, together with the imports only they use. Kind 16 is created only by kind 17. Not
 * built; see README.
 */
package app.emoji;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.media.MediaPlayer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import com.fenmevik.karaoke.addon.kenburn.KenBurnsView;
import com.fenmevik.karaoke.data.common.NowPlayingMetadata;
import com.fenmevik.karaoke.ui.screen.process.EffectFragment;
import com.fenmevik.karaoke.ui.screen.process.PostActivity;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;
import app.enums.StreamKind;
import g0.ExecutorCallback;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.regex.Pattern;
import app.session.SessionManager;
import app.binding.view.AppUtilsKt;
import m0.ExecutorTask;
import app.databinding.AbstractSearchBarBinding;
import app.databinding.PlayerBinding;
import app.databinding.PlayerControlBinding;
import vd.ActionTimelineController;
import app.profile.actions.EditNameFragment;
import xd.ConfirmDialog;
import com.aghajari.emojiview.emoji.EmojiCategory;
import com.aghajari.emojiview.emoji.Emoji;
import y9.CameraManagerBase;
import yh.PasswordToggleView;
import yh.SearchInputView;
import z.CameraController;
import z.CameraState;
import z.ListenerEntry;
import z.ListenerNotifier;
import z.OpenRequest;
import z.PendingQueue;
import z.ReleaseTask;
import z.SessionCloser;
import z.SessionRegistry;

/**
 * Runs one of several unrelated actions on target, chosen by taskType. The caller must pass a
 * target of the class that the matching case casts to, or run throws ClassCastException.
 */
final class EmojiTaskLibrary implements Runnable {
    /**
     * Selects the case in run. Any value other than 1, 6 to 9 and 11 to 17 falls to the default,
     * which treats target as a KenBurnsView.
     */
    public final int taskType;
    public final Object target;
    /**
     * Arguments come target first, then kind, as in new EmojiTask(sessionCloser, 16) below.
     */
    public EmojiTaskLibrary(Object target, int taskType) { this.taskType = taskType; this.target = target; }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 1:
                ActionTimelineController timelineController = (ActionTimelineController) target;
                timelineController.applyPending();
                return;
            case 6:
                ConfirmDialog confirmDialog = (ConfirmDialog) target;
                confirmDialog.confirm();
                return;
            case 7:
                SearchInputView searchInputView = (SearchInputView) target;
                searchInputView.setExpanded(true);
                return;
            case 8:
                PasswordToggleView toggleView = (PasswordToggleView) target;
                // The popup state is read once and given both to setDropdownVisible and to the
                // dropdownVisible field, so the two agree with what the dropdown shows at this
                // moment.
                boolean isShowing = toggleView.dropdown.isPopupShowing();
                toggleView.setDropdownVisible(isShowing);
                toggleView.dropdownVisible = isShowing;
                return;
            case 9:
                CameraController cameraController = (CameraController) target;
                // Both pending flags are cleared before the state is read, so whatever a branch
                // below starts next begins with no open or close pending.
                cameraController.pendingClose = false;
                cameraController.pendingOpen = false;
                cameraController.log("OpenCameraConfigAndClose is done, state: " + cameraController.state, null);
                // The switch is on the enum ordinal, so 1, 4 and 6 follow the declaration order of
                // CameraState. Reordering that enum changes which branch runs.
                switch (cameraController.state.ordinal()) {
                    case 1:
                    case 4:
                        // Closing is finished only after the check is given whether
                        // pendingSessions is empty. The condition is false, for example, when one
                        // session is still pending.
                        SessionManager.check(null, cameraController.pendingSessions.isEmpty());
                        cameraController.finishClosing();
                        return;
                    case 6:
                        // A non-zero errorCode sends control to the error handler instead of
                        // opening again. Zero reopens the camera with false.
                        if (cameraController.errorCode != 0) {
                            cameraController.log("OpenCameraConfigAndClose in error: ".concat(CameraController.errorName(cameraController.errorCode)), null);
                            cameraController.errorHandler.handle();
                        } else {
                            cameraController.openCamera(false);
                        }
                        return;
                    default:
                        cameraController.log("OpenCameraConfigAndClose finished while in state: " + cameraController.state, null);
                        return;
                }
            case 11:
                OpenRequest openRequest = (OpenRequest) target;
                // A cancelled request does nothing. Otherwise the controller's state must be
                // REOPENING or REOPENING_QUIRK, which the check is given before any reopen.
                if (!openRequest.cancelled) {
                    CameraState state = openRequest.session.controller.state;
                    SessionManager.check(null, state == CameraState.REOPENING || state == CameraState.REOPENING_QUIRK);
                    // An available session reopens the controller with true. Otherwise the camera
                    // is opened through openCamera(true).
                    if (openRequest.session.isAvailable()) {
                        openRequest.session.controller.reopen(true);
                    } else {
                        openRequest.session.controller.openCamera(true);
                    }
                }
                return;
            case 12:
                ReleaseTask releaseTask = (ReleaseTask) target;
                releaseTask.handler.process();
                return;
            case 13:
                ExecutorTask executorTask = (ExecutorTask) ((ExecutorCallback) target);
                executorTask.execute();
                return;
            case 14:
                PendingQueue pendingQueue = (PendingQueue) target;
                Object lock;
                // Flushing and clearing happen under the queue's lock, so no other holder of that
                // lock can add items between the flush and the clear.
                lock = pendingQueue.lock;
                synchronized (lock) {
                    if (!pendingQueue.items.isEmpty()) {
                        try {
                            pendingQueue.flush(pendingQueue.items);
                        } finally {
                            pendingQueue.items.clear();
                        }
                    }
                    return;
                }
            case 15:
                // Target is a set of listener entries, visited in insertion order, since
                // LinkedHashSet keeps it.
                LinkedHashSet listeners = (LinkedHashSet) target;
                Iterator iterator = listeners.iterator();

                // The inner loop only fetches the next entry, or returns when none remain. Each
                // entry is then cast to ListenerNotifier and given itself. An entry of another
                // class ends run with ClassCastException.
                while (true) {
                    ListenerEntry entry;
                    ListenerEntry listenerEntry;
                    while (true) {
                        if (!iterator.hasNext()) {
                            return;
                        }

                        listenerEntry = (ListenerEntry) iterator.next();
                        entry = listenerEntry;
                        break;
                    }

                    ListenerNotifier notifier = (ListenerNotifier) entry;
                    notifier.notifyEntry(listenerEntry);
                }
            case 16:
                ListenerNotifier notifier = (ListenerNotifier) target;
                // The notifier is passed to its own dispatch method.
                notifier.dispatch(notifier);
                return;
            case 17:
                SessionCloser sessionCloser = (SessionCloser) target;
                sessionCloser.log("Session call super.close()");
                // Holder must be set before this case runs, because the close below reads
                // holder.manager.
                SessionManager.checkNotNull(sessionCloser.holder, "Need to call openCaptureSession before using this API.");
                SessionRegistry sessionRegistry = sessionCloser.registry;
                // The closer joins the registry's active sessions under the registry lock. Being a
                // set, it holds one entry for the closer even if this case runs twice.
                synchronized (sessionRegistry.lock) {
                    ((LinkedHashSet) sessionRegistry.activeSessions).add(sessionCloser);
                }

                ((CameraCaptureSession) ((CameraManagerBase) sessionCloser.holder.manager).captureSession).close();
                // Only after the camera2 capture session is closed is a kind 16 task, with the
                // closer as target, handed to the closer's executor rather than run here.
                sessionCloser.executor.execute(new EmojiTask(sessionCloser, 16));
                return;
            default:
                // Every unmatched taskType stops the animation of a KenBurnsView target.
                KenBurnsView kenBurnsView = (KenBurnsView) target;
                KenBurnsView.stopAnimation(kenBurnsView);
        }
    }
}
