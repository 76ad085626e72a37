package app.dispatch;

import android.content.Intent;
import android.content.IntentSender;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.view.View;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

import app.envelope.LixiDiamondCustomFragment;
import app.envelope.LixiOpenDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import i3.UploadCallbackHolder;

import j.ResultListener;
import j.ResultRegistry;

import k.PendingResults;

import oe.PlayerListener;
import oe.PlayerStateHolder;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One Runnable for ten deferred callbacks. The kind field picks the case, and owner, payload and
 * argument are cast to whatever that case expects.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final int argument;
    public final Object payload;

    public DispatchTask(Object owner, int argument, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CaptureHolder holder = (CaptureHolder) owner;
                CameraCaptureSession cameraSession = (CameraCaptureSession) payload;
                // The argument is passed as the sequence id of the aborted capture sequence.
                int reason = argument;
                ((CameraCaptureSession.CaptureCallback) holder.callback).onCaptureSequenceAborted(cameraSession, reason);
                break;
            }
            case 1: {
                SocketDispatcher socket = (SocketDispatcher) owner;
                CameraDevice camera = (CameraDevice) payload;
                int error = argument;
                ((CameraDevice.StateCallback) socket.callback).onError(camera, error);
                break;
            }
            case 2: {
                ResultRegistry registry = (androidx.activity.j_2) owner;
                PendingResults.Entry record = (PendingResults.Entry) payload;
                int requestCode = argument;
                m.g(registry, "this$0");
                Object result = record.value;
                // A request code with no registered key is dropped without any callback.
                String key = (String) registry.requestCodeToKey.get(requestCode);
                if (key != null) {
                    ResultRegistry.CallbackEntry entry = (ResultRegistry.CallbackEntry) registry.keyToCallback.get(key);
                    // With no live callback, the result is moved out of pendingResults into
                    // parsedPendingResults under the same key.
                    if (entry == null || entry.callback == null) {
                        registry.pendingResults.remove(key);
                        registry.parsedPendingResults.put(key, result);
                    } else {
                        ResultListener callback = entry.callback;
                        // Delivered only if the key is still marked launched; removing it makes a
                        // second result for the same launch a no-op.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onResult(result);
                        }
                    }
                }
                break;
            }
            case 3: {
                ResultRegistry registry = (androidx.activity.j_2) owner;
                IntentSender.SendIntentException error = (IntentSender.SendIntentException) payload;
                int requestCode = argument;
                m.g(registry, "this$0");
                m.g(error, "$e");
                // Result code 0 is RESULT_CANCELED; the exception travels in the intent extra.
                registry.dispatchResult(requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", error));
                break;
            }
            case 4: {
                UploadCallbackHolder holder = (UploadCallbackHolder) owner;
                Object data = payload;
                int value = argument;
                holder.listener.onEvent(value, data);
                break;
            }
            case 5: {
                CopyOnWriteArraySet<PlayerStateHolder.PlayerStateEntry> listeners = (CopyOnWriteArraySet<PlayerStateHolder.PlayerStateEntry>) owner;
                PlayerListener listener = (PlayerListener) payload;
                int event = argument;
                // The copy-on-write set iterates a snapshot, so entries added during invoke are
                // not visited this round.
                for (PlayerStateHolder.PlayerStateEntry entry : listeners) {
                    if (!entry.released) {
                        // An event of -1 adds no flag, but the entry is still marked and notified.
                        if (event != -1) {
                            entry.flagsBuilder.flags.append(event, true);
                        }
                        entry.needsFinishEvent = true;
                        listener.invoke(entry.listener);
                    }
                }
                break;
            }
            case 6: {
                View target = (View) owner;
                NestedScrollView scrollView = (NestedScrollView) payload;
                int selectedOffset = argument;
                LixiDiamondCustomFragment.Companion companion = LixiDiamondCustomFragment.Companion;
                // Sums getTop up the parent chain to the scroll view, giving the target's top in
                // content coordinates.
                int accumulated = target.getTop();
                ViewParent parent = target.getParent();
                while (parent instanceof View && !Intrinsics.areEqual(parent, scrollView)) {
                    View parentView = (View) parent;
                    accumulated += parentView.getTop();
                    parent = parentView.getParent();
                }
                int targetBottom = accumulated + target.getHeight();
                int scrollY = scrollView.getScrollY();
                int visibleBottom = scrollView.getHeight() + scrollY - scrollView.getPaddingBottom();
                int targetEnd = targetBottom + selectedOffset;
                int destinationY;
                // Worked example: bottom 900, offset 40, height 600, padding 0, scrollY 200. Then
                // visibleBottom is 800, and 940 > 800 gives 340.
                if (targetEnd > visibleBottom) {
                    destinationY = targetEnd - (scrollView.getHeight() - scrollView.getPaddingBottom());
                } else {
                    // Scrolls up only when the top minus offset lies above the current scroll;
                    // this branch never scrolls down.
                    int newScrollY = accumulated - selectedOffset;
                    destinationY = newScrollY >= scrollY ? scrollView.getScrollY() : newScrollY;
                }
                // Clamped at 0 so a target near the top never requests a negative scroll.
                if (destinationY < 0) {
                    destinationY = 0;
                }
                scrollView.smoothScrollTo(0, destinationY);
                break;
            }
            case 7: {
                LixiOpenDialogFragment fragment = (LixiOpenDialogFragment) owner;
                LixiOpenDialogFragment.Companion.ClaimAttempt attempt = (LixiOpenDialogFragment.Companion.ClaimAttempt) payload;
                int selectedId = argument;
                String requestId = attempt.requestId;
                LixiOpenDialogFragment.Companion.ClaimAttempt activeAttempt = fragment.lastClaimAttempt;
                // A retry whose requestId no longer matches the latest attempt is dropped.
                if (Intrinsics.areEqual(activeAttempt != null ? activeAttempt.requestId : null, requestId)) {
                    LixiOpenDialogFragment.logDebug("retry_execute requestId=" + requestId + " lixiId=" + selectedId + " claimInProgressRetryCount=" + attempt.claimInProgressRetryCount + " networkRetryCount=" + attempt.networkRetryCount);
                    fragment.submitClaim(selectedId, attempt);
                }
                break;
            }
            case 8: {
                androidx.camera.core.impl.l_2 selected = (androidx.camera.core.impl.l_2) owner;
                androidx.camera.core.impl.o_2 fetchData = (androidx.camera.core.impl.o_2) payload;
                int generation = argument;
                selected.c(generation, fetchData);
                break;
            }
            default: {
                androidx.camera.core.impl.l_2 selected = (androidx.camera.core.impl.l_2) owner;
                androidx.camera.core.impl.x_2 image = (androidx.camera.core.impl.x_2) payload;
                int previousSize = argument;
                selected.b(previousSize, image);
                break;
            }
        }
    }

    public DispatchTask(Object owner, Object payload, int argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.argument = argument;
    }
}
