// ActionRunnableLibrary: the cases of ActionRunnable that drive LIBRARY internals, which R8 had merged into
// ActionRunnable and that nothing in the app creates, moved out verbatim: an SDK's session tracker tick (kind 2, made
// by the (Context, long, String) constructor, which nothing calls) over session, reporter and remote-config classes
// that stand nowhere. Also the upload result cases (kind 3 and the default), whose only creator,
// app/audio3/PostResultHandler, nothing creates: PostActivity handles its upload results itself (isActiveUpload,
// postUploadedRecording, onUploadFailed). This file is not built (see README, "Files left out of the build").
package app.sing;

import app.config.RemoteConfigStore;
import app.config.SessionConfig;
import app.session.Session;
import app.session.SessionReporter;
import app.session.SessionTracker;
import android.content.Context;
import app.binding.view.AppUtilsKt;
import app.dispatch5.AppContextHolder;
import app.viewmodel.BaseActivity;
import com.fenmevik.karaoke.ui.screen.process.PostActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import kotlin.jvm.internal.Intrinsics;

final class ActionRunnableLibrary implements Runnable {
    public final int kind;
    public final Object target;
    public final long timeMs;
    public final Object payload;
    public ActionRunnableLibrary(int kind, long timeMs, Object payload, Object target) { this.kind = kind; this.target = target; this.timeMs = timeMs; this.payload = payload; }

    public final void run() {
        Long lastActiveAt;
        int kind = this.kind;
        long timeMs = this.timeMs;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 2: {
                // Starts a new session when there is none or the last activity is older than the configured timeout.
                String tag = (String) target;
                Context context = (Context) payload;
                Session session = SessionTracker.currentSession;
                if (session != null) {
                    lastActiveAt = session.lastActiveAt;
                } else {
                    lastActiveAt = null;
                }
                if (SessionTracker.currentSession == null) {
                    // With no session yet, one is created and stamped with timeMs before the start
                    // is reported.
                    SessionTracker.currentSession = new Session(Long.valueOf(timeMs), null, null, 4, null);
                    String TAG = SessionTracker.tag;
                    Intrinsics.checkNotNullExpressionValue(context, "appContext");
                    SessionReporter.startSession(context, tag, TAG);
                } else if (lastActiveAt != null) {
                    // Example: with no config the timeout is 60 s. A gap of 90000 ms starts a new
                    // session, a gap of 5000 ms only bumps eventCount, and gaps of 1000 ms or less
                    // count nothing.
                    long elapsedMs = timeMs - lastActiveAt.longValue();
                    String TAG2 = SessionTracker.logTag;
                    RemoteConfigStore configStore = RemoteConfigStore.INSTANCE;
                    SessionConfig config = RemoteConfigStore.getConfig(AppContextHolder.getContext());
                    if (elapsedMs > (config != null ? config.sessionTimeoutSeconds : 60) * 1000) {
                        // The old session must be reported as ended before it is replaced. In the
                        // other order, endSession would receive the new session.
                        SessionReporter.endSession(tag, SessionTracker.currentSession, SessionTracker.tag);
                        String TAG3 = SessionTracker.tag;
                        Intrinsics.checkNotNullExpressionValue(context, "appContext");
                        SessionReporter.startSession(context, tag, TAG3);
                        SessionTracker.currentSession = new Session(Long.valueOf(timeMs), null, null, 4, null);
                    } else if (elapsedMs > 1000) {
                        Session current = SessionTracker.currentSession;
                        if (current != null) {
                            current.eventCount++;
                        }
                    }
                }
                // This runs on every path, including an existing session without lastActiveAt, so
                // the next tick has a timestamp to compare against.
                Session updated = SessionTracker.currentSession;
                if (updated != null) {
                    updated.lastActiveAt = Long.valueOf(timeMs);
                }
                Session saved = SessionTracker.currentSession;
                if (saved != null) {
                    saved.save();
                    return;
                }
                return;
            }
            case 3: {
                PostActivity activity = (PostActivity) target;
                String filePath = (String) payload;
                // The job is cleared before the check, so a finished upload never leaves it set.
                // Results whose timeMs is not the current upload are dropped.
                activity.uploadJob = null;
                if (activity.isCurrentUpload(timeMs)) {
                    AppUtilsKt.logMessage("S3 uploadRecordingFile Upload Completed " + filePath);
                    activity.postWithUrl(filePath);
                    return;
                }
                return;
            }
            default: {
                PostActivity activity = (PostActivity) target;
                // Any kind other than 0 to 3 is treated as an upload error with an Exception
                // payload.
                Exception error = (Exception) payload;
                activity.uploadJob = null;
                if (activity.isCurrentUpload(timeMs)) {
                    AppUtilsKt.logMessage("S3 uploadRecordingFile Upload onError" + error);
                    activity.handleUploadError(timeMs);
                    return;
                }
                return;
            }
        }
    }
}
