// DispatchTaskLibrary: the cases of DispatchTask that drive LIBRARY internals, which R8 had merged into DispatchTask
// and that nothing in the app creates, moved out verbatim: camera2 capture-sequence and device-error relays (kinds 0, 1),
// androidx.activity's ActivityResultRegistry dispatch (2, 3), an upload-callback relay and a media player's listener set
// (4, 5), and CameraX's impl observers (8, default). The app creates only kinds 6 and 7. Not built, see README.
package app.dispatch;

import android.content.Intent;
import android.content.IntentSender;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import i3.UploadCallbackHolder;
import j.ResultListener;
import j.ResultRegistry;
import k.PendingResults;
import oe.PlayerListener;
import oe.PlayerStateHolder;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs one relay picked by kind, reading owner as the object acted on, payload as the value passed
 * along, and argument as an int such as a reason, error code, request code, event or count. Each
 * case casts these to the types it expects, so a kind paired with other types fails with a
 * ClassCastException.
 */
final class DispatchTaskLibrary {
    public final void run() {
        switch (this.kind) {
            // Kind 0 hands the aborted capture sequence's session and reason to the capture
            // callback held by the owner.
            case 0: {
                CaptureHolder holder = (CaptureHolder) owner;
                CameraCaptureSession cameraSession = (CameraCaptureSession) payload;
                int reason = argument;
                ((CameraCaptureSession.CaptureCallback) holder.callback).onCaptureSequenceAborted(cameraSession, reason);
                break;
            }
            // Kind 1 forwards the camera device and its error code to the owner's state callback.
            case 1: {
                SocketDispatcher socket = (SocketDispatcher) owner;
                CameraDevice camera = (CameraDevice) payload;
                int error = argument;
                ((CameraDevice.StateCallback) socket.callback).onError(camera, error);
                break;
            }
            // Kind 2 delivers a stored result for a request code: the code is mapped to a key, and
            // a code with no key drops the result.
            case 2: {
                ResultRegistry registry = (androidx.activity.j_2) owner;
                PendingResults.Entry record = (PendingResults.Entry) payload;
                int requestCode = argument;
                m.g(registry, "this$0");
                Object result = record.value;
                String key = (String) registry.requestCodeToKey.get(requestCode);
                if (key != null) {
                    ResultRegistry.CallbackEntry entry = (ResultRegistry.CallbackEntry) registry.keyToCallback.get(key);
                    // With no callback registered for the key, or a null one, the result is kept
                    // in parsedPendingResults and removed from pendingResults instead of being
                    // delivered.
                    if (entry == null || entry.callback == null) {
                        registry.pendingResults.remove(key);
                        registry.parsedPendingResults.put(key, result);
                    } else {
                        ResultListener callback = entry.callback;
                        // A registered callback gets the result only if the key was still in
                        // launchedKeys; removing it here means a second result for the same launch
                        // is not delivered.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onResult(result);
                        }
                    }
                }
                break;
            }
            // Kind 3 turns a failed IntentSender launch into an ordinary result: code 0 with an
            // Intent carrying the SendIntentException, sent through dispatchResult for the request
            // code.
            case 3: {
                ResultRegistry registry = (androidx.activity.j_2) owner;
                IntentSender.SendIntentException error = (IntentSender.SendIntentException) payload;
                int requestCode = argument;
                m.g(registry, "this$0");
                m.g(error, "$e");
                registry.dispatchResult(requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", error));
                break;
            }
            // Kind 4 passes the int and the payload straight to the holder's listener.
            case 4: {
                UploadCallbackHolder holder = (UploadCallbackHolder) owner;
                Object data = payload;
                int value = argument;
                holder.listener.onEvent(value, data);
                break;
            }
            // Kind 5 notifies every listener entry that has not been released; released entries
            // are skipped and get no flag.
            case 5: {
                CopyOnWriteArraySet<PlayerStateHolder.PlayerStateEntry> listeners = (CopyOnWriteArraySet<PlayerStateHolder.PlayerStateEntry>) owner;
                PlayerListener listener = (PlayerListener) payload;
                int event = argument;
                for (PlayerStateHolder.PlayerStateEntry entry : listeners) {
                    if (!entry.released) {
                        // An event of -1 records no flag but still marks the entry as needing a
                        // finish event and invokes the listener on it. For example, event 3 with
                        // two live entries sets flag 3 on both and calls the listener once for
                        // each.
                        if (event != -1) {
                            entry.flagsBuilder.flags.append(event, true);
                        }
                        entry.needsFinishEvent = true;
                        listener.invoke(entry.listener);
                    }
                }
                break;
            }
            // Kind 8 and the default case cast the owner to the same type and differ only in the
            // payload type and in the method that receives the int and the payload.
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
}
