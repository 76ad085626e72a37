/*
 * Packs one of many unrelated small actions into a single Runnable. The kind field picks the
 * branch in run(), and target and arg are untyped slots that the branch casts to the types it
 * needs, so whoever builds a task must pair the kind with matching objects or run() can fail with
 * ClassCastException. Several branches first ask ErrorLogger whether their owning class is
 * disabled, and they send any Throwable to ErrorLogger.record instead of letting it escape. Kind
 * 25 chains into a new task with kind 29, which lands in the default branch, as does any kind
 * outside 0 to 28.
 */
package app.dispatch3;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.m1_2;
import androidx.fragment.app.h1_2;

import com.cgfay.media.CainCommandEditor;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.fenmevik.karaoke.addon.seekbar.CustomSeekBar;

import app.imaging.ClearEvent;
import app.imaging.ImageFrame;
import app.imaging.Payload;
import app.imaging.PayloadReceiver;
import app.imaging.Releasable;
import app.imaging.StateObserver;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

// Runs one of several small tasks, selected by kind.
public final class TaskRunner implements Runnable {
    /**
     * Final, so a given task repeats the same branch every time it is run.
     */
    public final int kind;
    /**
     * The object the branch works on; its type depends on kind, for example an ArchiveStore for
     * kind 0, an ArrayList of pairs for kind 9 or a View for kind 13.
     */
    public final Object target;
    /**
     * Second input, also typed by kind; kind 15 is the only branch that explicitly allows it to be
     * null.
     */
    public final Object arg;

    /**
     * Always builds a kind 5 task. run() casts arg to kotlin.jvm.functions.Function0, so the function must satisfy both
     * types.
     */
    public TaskRunner(app.guard.Guard guard, kotlin.jvm.functions.Function0 function) {
        this.kind = 5;
        this.target = guard;
        this.arg = (kotlin.jvm.internal.Lambda) function;
    }

    @Override
    public final void run() {
        // Every case ends with break, so one call to run() performs exactly one kind's action.
        switch (kind) {
            case 0: {
                ArchiveStore store = (ArchiveStore) target;
                Bundle bundle = (Bundle) arg;
                ArchiveStore.Settings settings = ArchiveStore.defaults;
                // When ArchiveStore is disabled in ErrorLogger the heartbeat event is skipped
                // entirely.
                if (app.errors.ErrorLogger.isDisabled(ArchiveStore.class)) {
                    break;
                }
                try {
                    // These null checks sit inside the try, so a null store or bundle is recorded
                    // by ErrorLogger rather than thrown out of run().
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(store, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "$bundle");
                    store.logger.logEvent("fb_mobile_login_heartbeat", bundle);
                } catch (Throwable e) {
                    app.errors.ErrorLogger.record(ArchiveStore.class, e);
                }
                break;
            }
            case 1: {
                ComponentActivity activity = (ComponentActivity) target;
                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) arg;
                int flags = ComponentActivity.u;
                activity.a.a(new androidx.activity.h_2(dispatcher, activity));
                break;
            }
            case 2: {
                androidx.appcompat.app.d0_2 delegate = (androidx.appcompat.app.d0_2) target;
                Runnable action = (Runnable) arg;
                // getClass() throws NullPointerException when the delegate is null, before the
                // action gets a chance to run.
                delegate.getClass();
                // The finally block makes delegate.a() run after the action even when the action
                // throws; the exception still propagates once a() returns.
                try {
                    action.run();
                } finally {
                    delegate.a();
                }
                break;
            }
            case 3: {
                DeferrableSurface action = (DeferrableSurface) target;
                String label = (String) arg;
                Size size = DeferrableSurface.k;
                try {
                    // If e.get() throws, the decrement below is skipped and the catch logs the
                    // label passed as arg and then rethrows.
                    action.e.get();
                    // Decrements the shared counter n and passes the new value, with m's current
                    // value, to e(...) along with the termination message.
                    action.e(DeferrableSurface.n.decrementAndGet(), DeferrableSurface.m.get(), "Surface terminated");
                } catch (Exception e) {
                    ea.CursorUtil.logError("DeferrableSurface", "Unexpected surface termination for " + action + "\nStack Trace:\n" + label);
                    // The closed flag and use count are read while holding action.a's lock, so the
                    // message reports values that belong together; the IllegalArgumentException
                    // keeps the original exception as its cause and escapes run().
                    synchronized (action.a) {
                        Object[] args = new Object[3];
                        Boolean closed = action.c;
                        int useCount = action.b;
                        args[0] = action;
                        args[1] = closed;
                        args[2] = useCount;
                        // A closed surface with use count 2, for example, gives "[closed: true,
                        // use_count: 2]" in the middle of the message.
                        String message = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", args);
                        throw new IllegalArgumentException(message, e);
                    }
                }
                break;
            }
            case 4: {
                h1_2 owner = (androidx.fragment.app.e_2) target;
                h1_2.d_2 operation = (h1_2.d_2) arg;
                int flags = androidx.fragment.app.e_2.h;
                // Unlike kinds 0 and 10, there is no try here, so a failed null check propagates
                // out of run().
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operation, "$operation");
                owner.a(operation);
                break;
            }
            case 5: {
                app.guard.Guard guard = (app.guard.Guard) target;
                kotlin.jvm.internal.Lambda function = (kotlin.jvm.internal.Lambda) arg;
                // The function runs only while the guard reports not ready; once isReady() returns
                // true, the task does nothing.
                if (!guard.isReady()) {
                    ((kotlin.jvm.functions.Function0) function).invoke();

                }
                break;
            }
            case 6:
                CustomSeekBar.expandTouchArea((CustomSeekBar) target, (View) arg);
                break;
            case 7: {
                app.camera.CameraXController controller = (app.camera.CameraXController) target;
                app.futures.DeferredFuture future = (app.futures.DeferredFuture) arg;
                // getClass() rejects a null controller with NullPointerException before the future
                // is read.
                controller.getClass();
                try {
                    // The provider field is assigned before bindUseCases is called; if get()
                    // throws, the field keeps its old value and no binding happens.
                    controller.cameraProvider = (androidx.camera.lifecycle.g_2) future.get();
                    controller.bindUseCases();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Catching InterruptedException clears the thread's interrupt flag, so it is
                    // set again here for code that runs later on this thread.
                    Thread.currentThread().interrupt();
                }
                break;
            }
            case 8:
                CainCommandEditor.a((String[]) target, (CainCommandEditor.CommandProcessCallback) arg);
                break;
            case 9: {
                ArrayList pairs = (ArrayList) target;
                app.dispatch5.RequestBatch batch = (app.dispatch5.RequestBatch) arg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(batch, "$requests");
                // First every stored handler receives its paired response, then each refresh
                // callback in the batch is processed; a null pair.second fails the check and stops
                // the whole run before the batch is touched.
                Iterator it = pairs.iterator();
                while (it.hasNext()) {
                    Pair pair = (Pair) it.next();
                    app.dispatch5.ResponseHandler first = (app.dispatch5.ResponseHandler) pair.first;
                    Object second = pair.second;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(second, "pair.second");
                    first.deliver((app.dispatch5.ApiResponse) second);
                }
                Iterator it2 = batch.items.iterator();
                while (it2.hasNext()) {
                    app.dispatch5.RefreshCallback entry = (app.dispatch5.RefreshCallback) it2.next();
                    app.dispatch5.TokenManager.RefreshResult request = entry.result;
                    app.dispatch5.AuthToken params = entry.token;
                    AtomicBoolean cancelled = entry.succeeded;
                    Set tagsA = entry.scopes;
                    Set tagsB = entry.deniedScopes;
                    Set tagsC = entry.expiredScopes;
                    app.dispatch5.TokenManager owner = entry.manager;
                    app.dispatch5.TokenManager.Holder defaults = app.dispatch5.TokenManager.holder;
                    AtomicBoolean running = owner.refreshing;
                    String key = request.key;
                    int seconds = request.expiresAt;
                    Long timestamp = request.dataExpiresAt;
                    String label = request.label;
                    // Every path below, including a thrown Throwable, sets the manager's
                    // refreshing flag back to false, so a failed refresh never leaves it stuck at
                    // true.
                    try {
                        app.dispatch5.TokenManager.Holder holder = app.dispatch5.TokenManager.holder;
                        app.dispatch5.AuthToken current = holder.current().currentToken;
                        if (current != null) {
                            app.dispatch5.AuthToken existing = holder.current().currentToken;
                            String existingKey = existing == null ? null : existing.ownerId;
                            // Owner ids are compared by value; both null also counts as a match.
                            if (Objects.equals(existingKey, params.ownerId)) {
                                // If the succeeded flag is false and the response carried neither
                                // a key nor an expiresAt, the stored token is left untouched.
                                if (!cancelled.get() && key == null && seconds == 0) {
                                    running.set(false);
                                } else {
                                    // Expiry starts as the old token's date. An absolute expiresAt
                                    // in seconds takes priority; otherwise expiresIn seconds is
                                    // added to now, so expiresIn 3600 yields now plus 3,600,000
                                    // ms. The long cast before multiplying by 1000 keeps the
                                    // millisecond value from overflowing int.
                                    Date expiresAt = params.expires;
                                    if (request.expiresAt != 0) {
                                        expiresAt = new Date(((long) request.expiresAt) * 1000);
                                    } else if (request.expiresIn != 0) {
                                        expiresAt = new Date((((long) request.expiresIn) * 1000) + new Date().getTime());
                                    }
                                    app.dispatch5.AuthToken.factory.getClass();
                                    // Key and label fall back to the old token's values when the
                                    // response omits them.
                                    if (key == null) {
                                        key = params.key;
                                    }
                                    String appId = params.appId;
                                    String appSecret = params.ownerId;
                                    // The three scope sets come from the response only when the
                                    // succeeded flag is set; otherwise the old token's sets carry
                                    // over.
                                    Set tagsA2 = cancelled.get() ? tagsA : params.scopes;
                                    Set tagsB2 = cancelled.get() ? tagsB : params.deniedScopes;
                                    Set tagsC2 = cancelled.get() ? tagsC : params.expiredScopes;
                                    app.dispatch5.TokenSource source = params.source;
                                    Date now = new Date();
                                    // The data expiry in the response is in seconds and is
                                    // converted to milliseconds; when it is absent, the old
                                    // token's value is kept.
                                    Date stamp = timestamp != null ? new Date(((long) timestamp) * 1000) : params.dataExpires;
                                    if (label == null) {
                                        label = params.label;
                                    }
                                    app.dispatch5.AuthToken updated = new app.dispatch5.AuthToken(key, appId, appSecret, tagsA2, tagsB2, tagsC2, source, expiresAt, now, stamp, label);
                                    holder.current().replace(updated, true);
                                    running.set(false);
                                }
                            } else {
                                running.set(false);
                            }
                        } else {
                            running.set(false);
                        }
                    } catch (Throwable th) {
                        running.set(false);
                        // The exception is rethrown after the flag reset, so callbacks later in
                        // the batch are not processed.
                        throw th;
                    }
                }
                break;
            }
            case 10: {
                ea.TokenAppId appId = (ea.TokenAppId) target;
                ea.Callback callback = (ea.Callback) arg;
                if (!app.errors.ErrorLogger.isDisabled(ea.EventStore.class)) {
                    try {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appId, "$accessTokenAppId");
                        ea.EventQueue lock;
                        // The queue lookup and the append happen while holding the EventStore
                        // instance's lock, so concurrent adds are serialized; when no session
                        // exists for the app id, the callback is dropped.
                        ea.EventQueue queue = lock = ea.EventStore.instance;
                        synchronized (lock) {
                            ea.SessionQueue session = queue.queueFor(appId);
                            if (session != null) {
                                session.add(callback);
                            }
                        }
                        ea.FlushSettings.instance.getClass();
                        ea.l_2.instance.getClass();
                        // This flushes at once when the policy is not EXPLICIT_ONLY and more than
                        // 100 events are queued, meaning 101 or more. Otherwise a flush is
                        // scheduled 15 seconds out, but only when no flush future is already set,
                        // so repeated adds do not stack extra timers.
                        if (ea.l_2.Policy.get() != ea.FlushSettings.Mode.EXPLICIT_ONLY && ea.EventStore.instance.count() > 100) {
                            ea.EventStore.flush(ea.FlushReason.EVENT_THRESHOLD);
                        } else if (ea.EventStore.flushFuture == null) {
                            ea.EventStore.flushFuture = ea.EventStore.scheduler.schedule(ea.EventStore.flushRunnable, 15L, TimeUnit.SECONDS);
                        }
                    } catch (Throwable e) {
                        app.errors.ErrorLogger.record(ea.EventStore.class, e);
                    }
                }
                break;
            }
            case 11: {
                ea.TokenAppId appId = (ea.TokenAppId) target;
                ea.SessionQueue session = (ea.SessionQueue) arg;
                if (!app.errors.ErrorLogger.isDisabled(ea.EventStore.class)) {
                    try {
                        // Wrapped so that a failure to persist is recorded by ErrorLogger instead
                        // of escaping to the executor.
                        ea.PathUtils.persist(appId, session);
                    } catch (Throwable e) {
                        app.errors.ErrorLogger.record(ea.EventStore.class, e);
                    }
                }
                break;
            }
            case 12: {
                Context context = (Context) target;
                ea.l_2 logger = (ea.l_2) arg;
                Bundle bundle = new Bundle();
                // The two arrays are parallel: index i pairs a class name with its bundle flag and
                // with bit i of the mask, so both must keep the same length and order.
                String[] classNames = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] flagNames = {"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                int index = 0;
                int bitmask = 0;
                while (true) {
                    int next = index + 1;
                    String className = classNames[index];
                    String flagName = flagNames[index];
                    try {
                        // Class.forName only tests whether the class can be loaded; a missing
                        // class leaves both its flag and its bit unset.
                        Class.forName(className);
                        bundle.putInt(flagName, 1);
                        // If only the first and third classes load, for example, the mask is 1 | 4
                        // = 5.
                        bitmask |= 1 << index;
                    } catch (ClassNotFoundException e) {
                        // kit not bundled
                    }
                    // After index 10 is processed, next becomes 11 and the loop ends, so all
                    // eleven entries are visited; a longer array would also need this bound
                    // raised.
                    if (next > 10) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                        // A missing stored value reads as 0, so the init event fires on the first
                        // run with any class present and again whenever the set of present classes
                        // changes; with no classes present it never fires. apply() writes
                        // asynchronously.
                        if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                            sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply();
                            logger.f("fb_sdk_initialize", bundle);
                        }
                        break;
                    }
                    index = next;
                }
                break;
            }
            case 13: {
                View view = (View) target;
                app.views.ViewHelper helper = (app.views.ViewHelper) arg;
                app.views.ViewHelper.Settings settings = app.views.ViewHelper.config;
                if (app.errors.ErrorLogger.isDisabled(app.views.ViewHelper.class)) {
                    break;
                }
                try {
                    // Only EditText views are attached; other views are silently ignored.
                    if (view instanceof EditText) {
                        helper.attach(view);
                    }
                } catch (Throwable e) {
                    app.errors.ErrorLogger.record(app.views.ViewHelper.class, e);
                }
                break;
            }
            case 14: {
                com.bumptech.glide.manager.v_2 owner = (com.bumptech.glide.manager.v_2) target;
                m1_2 consumer = (m1_2) arg;
                owner.getClass();
                consumer.d(owner);
                break;
            }
            case 15: {
                Releasable first = (Releasable) target;
                Releasable second2 = (Releasable) arg;
                // The first releasable must be non-null and is always released first; the second
                // is optional.
                first.release();
                if (second2 != null) {
                    second2.release();
                    break;
                }
                break;
            }
            case 16: {
                StateObserver owner = (StateObserver) target;
                m1_2 consumer = (m1_2) arg;
                owner.getClass();
                consumer.d(owner);
                break;
            }
            case 17:
                ((PayloadReceiver) target).receive((Payload) arg);
                break;
            case 18: {
                Integer key = (Integer) target;
                List values = (List) arg;
                // Values are accepted only for keys absent from IGNORED and present in ALLOWED.
                // Each accepted call prepends its values and increments count until count reaches
                // 5; the sixth accepted call clears the list, resets count to 0 and discards its
                // own values.
                if (!app.collections.ListUtils.contains(app.cache.Cache.IGNORED, key) && app.collections.ListUtils.contains(app.cache.Cache.ALLOWED, key)) {
                    if (app.cache.Cache.count >= 5) {
                        app.cache.Cache.list().clear();
                        app.cache.Cache.count = 0;
                    } else {
                        app.cache.Cache.list().addAll(0, (Collection) values);
                        app.cache.Cache.count++;
                    }
                }
                break;
            }
            case 19: {
                app.di.Injector injector = (app.di.Injector) target;
                app.claims.ClaimHandler handler = (app.claims.ClaimHandler) arg;
                int flags = app.claims.ClaimHandler.FLAGS;
                injector.inject(handler);
                break;
            }
            case 20: {
                app.viewtags.ViewTagState state = (app.viewtags.ViewTagState) target;
                View[] views = (View[]) arg;
                // A key of -1 means that tag is unset. Each view gets its own System.nanoTime()
                // reading, and the timestamp pass runs before the clear pass, so if both keys were
                // equal the tag would end up null.
                if (state.timestampKey != -1) {
                    for (View view : views) {
                        view.setTag(state.timestampKey, Long.valueOf(System.nanoTime()));
                    }
                }
                if (state.clearKey != -1) {
                    int length = views.length;
                    for (int i = 0; i < length; i++) {
                        views[i].setTag(state.clearKey, null);
                    }
                }
                break;
            }
            case 21: {
                String name = (String) target;
                Bundle params = (Bundle) arg;
                if (!app.errors.ErrorLogger.isDisabled(app.indexing.EventLogger.class)) {
                    try {
                        // A new FlushSettings is built from the application context on every call,
                        // just to log this single event.
                        Context context = app.dispatch5.AppContextHolder.getContext();
                        ea.FlushSettings.instance.getClass();
                        new ea.FlushSettings(context, null, null, null).logger.logEvent(name, params);
                    } catch (Throwable e) {
                        app.errors.ErrorLogger.record(app.indexing.EventLogger.class, e);
                    }
                }
                break;
            }
            case 22: {
                app.indexing.IndexingJobScheduler scheduler = (app.indexing.IndexingJobScheduler) target;
                app.tasks.IndexTask task = (app.tasks.IndexTask) arg;
                app.indexing.IndexingJobScheduler.Config config = app.indexing.IndexingJobScheduler.config;
                if (app.errors.ErrorLogger.isDisabled(app.indexing.IndexingJobScheduler.class)) {
                    break;
                }
                try {
                    try {
                        // The previous timer is cancelled before the new one starts, and clearing
                        // lastHash makes the next kind 23 task schedule even an unchanged value,
                        // since no hash can equal null.
                        Timer oldTimer = scheduler.timer;
                        if (oldTimer != null) {
                            oldTimer.cancel();
                        }
                        scheduler.lastHash = null;
                        Timer timer = new Timer();
                        // The task runs immediately (0 ms delay) and then every 1000 ms at a fixed
                        // rate; Timer throws IllegalStateException if this task was already
                        // scheduled or cancelled, which the inner catch logs.
                        timer.scheduleAtFixedRate(task, 0L, 1000L);
                        scheduler.timer = timer;
                    } catch (Exception e) {
                        // Only Exceptions are logged here; Errors fall through to the outer catch
                        // and go to ErrorLogger.
                        Log.e(app.indexing.IndexingJobScheduler.TAG, "Error scheduling indexing job", e);
                    }
                } catch (Throwable e) {
                    app.errors.ErrorLogger.record(app.indexing.IndexingJobScheduler.class, e);
                }
                break;
            }
            case 23: {
                String value = (String) target;
                app.indexing.IndexingJobScheduler scheduler = (app.indexing.IndexingJobScheduler) arg;
                app.indexing.IndexingJobScheduler.Config config = app.indexing.IndexingJobScheduler.config;
                if (!app.errors.ErrorLogger.isDisabled(app.indexing.IndexingJobScheduler.class)) {
                    try {
                        byte[] bytes = value.getBytes(app.text.TextEncoding.DEFAULT);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                        String str = null;
                        try {
                            MessageDigest instance = MessageDigest.getInstance("MD5");
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instance, "hash");
                            instance.update(bytes);
                            byte[] digest = instance.digest();
                            // Each digest byte becomes two lowercase hex digits, high nibble
                            // first, so a 16-byte MD5 gives 32 characters. The & 15 drops sign
                            // extension: byte -81 gives (-81 >> 4) & 15 = 10, which is "a", and
                            // -81 & 15 = 15, which is "f", so the pair is "af".
                            StringBuilder builder = new StringBuilder();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(digest, "digest");
                            int length = digest.length;
                            for (int i = 0; i < length; i++) {
                                byte octet = digest[i];
                                builder.append(Integer.toHexString((octet >> 4) & 15));
                                builder.append(Integer.toHexString(octet & 15));
                            }
                            str = builder.toString();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "builder.toString()");
                        } catch (NoSuchAlgorithmException e) {
                            // no MD5 available: the hash stays unset
                        }
                        app.dispatch5.AuthToken.factory.getClass();
                        app.dispatch5.AuthToken params = app.dispatch5.AuthToken.Factory.current();
                        // The job is scheduled only when the hash differs from lastHash or when
                        // hashing was unavailable (str is null), so a repeat of the same value is
                        // skipped; the hash is passed on together with the built request.
                        if (str == null || !str.equals(scheduler.lastHash)) {
                            app.indexing.IndexingJobScheduler.Config jobConfig = app.indexing.IndexingJobScheduler.config;
                            String appId = app.dispatch5.AppContextHolder.getAppId();
                            jobConfig.getClass();
                            scheduler.schedule(app.indexing.IndexingJobScheduler.Config.build(value, appId, params), str);
                        }
                    } catch (Throwable e) {
                        app.errors.ErrorLogger.record(app.indexing.IndexingJobScheduler.class, e);
                    }
                }
                break;
            }
            case 24: {
                JobService service = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) arg;
                int jobId = JobInfoSchedulerService.a;
                // Passing false tells the job scheduler the job is done and does not need to be
                // rescheduled.
                service.jobFinished(params, false);
                break;
            }
            case 25: {
                app.capture.ImageCaptureHandler handler = (app.capture.ImageCaptureHandler) target;
                AutoCloseable image = (ImageFrame) arg;
                app.capture.CaptureState state = handler.state;
                // Enforces the main thread before the capture state is read or finished.
                app.threading.MessageBodyFormatter.assertMainThread();
                // When the state is already closed, the frame is closed here instead of being
                // forwarded; a failing close escapes unchecked through rethrow.
                if (state.closed) {
                    try {
                        image.close();
                    } catch (Exception e) {
                        throw rethrow(e);
                    }
                } else {
                    // The state's completer must already be done before finish(); otherwise
                    // checkState fails with this message.
                    app.checks.SessionManager.checkState("onImageCaptured() must be called before onFinalResult()", state.future.completer.isDone());
                    state.finish();
                    app.capture.Dispatcher dispatcher = state.dispatcher;
                    // Forwards the frame as a kind 29 task, which is handled by the default branch
                    // on the dispatcher's executor.
                    dispatcher.executor().execute(new TaskRunner(dispatcher, 29, image));
                }
                break;
            }
            case 26: {
                app.capture.ImageCaptureHandler handler = (app.capture.ImageCaptureHandler) target;
                Bitmap bitmap = (Bitmap) arg;
                app.capture.CaptureState state = handler.state;
                app.threading.MessageBodyFormatter.assertMainThread();
                // Unlike kinds 25 and 27, this path neither checks the completer nor finishes the
                // state; it only forwards the bitmap when the state is open.
                if (!state.closed) {
                    app.capture.Dispatcher dispatcher = state.dispatcher;
                    dispatcher.executor().execute(new app.capture.ResultTask(dispatcher, bitmap, 1));
                }
                break;
            }
            case 27: {
                app.capture.ImageCaptureHandler handler = (app.capture.ImageCaptureHandler) target;
                ClearEvent event = (ClearEvent) arg;
                app.capture.CaptureState state = handler.state;
                app.threading.MessageBodyFormatter.assertMainThread();
                // Same ordering as kind 25: the completer check, then finish(), then a result task
                // on the dispatcher's executor; an event arriving after close is dropped.
                if (!state.closed) {
                    app.checks.SessionManager.checkState("onImageCaptured() must be called before onFinalResult()", state.future.completer.isDone());
                    state.finish();
                    app.threading.MessageBodyFormatter.assertMainThread();
                    app.capture.Dispatcher dispatcher = state.dispatcher;
                    dispatcher.executor().execute(new app.capture.ResultTask(dispatcher, event, 0));
                }
                break;
            }
            case 28: {
                app.capture.CaptureHolder holder = (app.capture.CaptureHolder) target;
                app.capture.CaptureState state = (app.capture.CaptureState) arg;
                // Removes this capture state from the holder's collection.
                holder.states.remove(state);
                break;
            }
            default: {
                app.capture.Dispatcher dispatcher = (app.capture.Dispatcher) target;
                ImageFrame queued = (ImageFrame) arg;
                // Reached for kind 29 and for any unmatched kind; it only requires that the
                // dispatcher's queue and the frame are non-null, throwing NullPointerException
                // otherwise.
                Objects.requireNonNull(dispatcher.queue());
                Objects.requireNonNull(queued);
                break;
            }
        }
    }

    /**
     * No validation happens here; a mismatch between kind and the object types shows up only when
     * run() casts them.
     */
    public TaskRunner(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    // Throws a checked exception on without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The method never returns normally; declaring RuntimeException as its return type lets
        // callers write throw rethrow(e), so the compiler treats that path as ending there.
        throw (T) thrown;
    }
}
