/*
 * Runs one small task chosen by kind, casting target to the type that case expects and calling
 * into it. The cases cover a delegating WorkManager worker, a serial executor's drain loop, Lottie
 * result delivery, slider paging, a campaign-referrer step and a staged analytics start-up. Kind
 * 14 calls drainQueue, whose queue and state fields it shares under the queue's monitor. Kind 28
 * calls startDelegate. Both constructors fix kind at 10 or 12 and ignore their second argument.
 */
package app.dispatch6;

// The cases of TaskDispatcher that drive LIBRARY internals (WorkManager's ConstraintTrackingWorker, CoroutineWorker and
// Worker, Play services sign-in and measurement, Lottie, ImageSlider, CameraX's sequential executor, RecyclerView's
// fast scroller and layout, Glide's reference queue, SVGAPlayer's parse callback, ...), which R8 had merged into
// TaskDispatcher and that nothing in the app creates (the app creates kinds 18, 24 and 29 only), moved out verbatim.
// Not built, see README.

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;
import androidx.work.CoroutineWorker;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.denzcoskun.imageslider.ImageSlider;
import com.fenmevik.karaoke.data.model.Present;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.room.gartalin.RoomGartaLinV2StageView;
import com.fenmevik.karaoke.ui.screen.room.fragment.MelviTiaFragment;
import com.fenmevik.karaoke.ui.screen.room.fragment.MelviTiaManager;
import com.fenmevik.karaoke.utils.ReadMoreTextView;

import app.analytics.AnalyticsBroker;
import app.analytics.AnalyticsClient;
import app.analytics.AnalyticsConfig;
import app.analytics.AnalyticsCore;
import app.analytics.AnalyticsFlags;
import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsRegistry;
import app.analytics.AnalyticsSender;
import app.analytics.AnalyticsService;
import app.analytics.AnalyticsSession;
import app.analytics.AnalyticsSettings;
import app.analytics.AnalyticsSubsystem;
import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsUploader;
import app.analytics.ConfigFlag;
import app.analytics.ReceiverAdapter;
import app.analytics.ReferrerLogger;
import app.analytics.ServiceConnectionArgs;
import app.analytics.SessionTimer;
import api.signin.internal.ApiClientHolder;
import app.apiclient.ApiConnection;
import app.apicore.ApiClient;
import app.apistatus.ConnectionStatus;
import app.chat.Helpers;
import app.databinding.RoomListBinding;
import app.dispatch.HandlerHolder;
import app.dispatch8.CancellableTask;
import app.drag.ViewHandler;
import app.drawable.FrameAnimationDrawable;
import app.gartalin.StageViewModel;
import app.executor.CameraCallbackExecutor;
import app.executor.DelayedRunnable;
import app.executor.SerialExecutorState;
import app.flags.FlagHolder;
import app.futures.CoroutineStopReason;
import app.futures.PendingResult;
import app.guard.GuardedHolder;
import app.guard.TaskHandle;
import app.listutil.ListAccess;
import app.logging.CursorUtil;
import app.lottie.LottieCompositeTask;
import app.lottielog.LottieWarnings;
import app.measurement.MeasurementHolder;
import app.playing.GiftAnimationController;
import app.rangeutil.Ranges;
import app.result.ResultHolder;
import app.runtime.RuntimeChecks;
import app.signout.SignOutTask;
import app.svga.lp.FrameListener;
import app.tasks.WorkerRunnable;
import app.text.TextConcat;
import app.widget.RoundedDrawable;
import app.workruntime.WorkRuntime;
import app.workspec.WorkSpecEntry;
import app.workspec.WorkSpecStore;
import app.workspec.WorkSpecStoreImpl;
import app.workstatus.FailureResult;
import app.workstatus.RetryResult;
import app.workstatus.WorkLog;
import app.workstatus.WorkResult;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

/**
 * A kind that no case matches makes run return without doing anything, because the switch has no
 * default branch.
 */
final class TaskDispatcherLibrary implements Runnable {
    public final int kind;
    /**
     * Each case casts this field to its own type, so pairing a kind with a target of another type
     * throws ClassCastException from run.
     */
    public final Object target;

    /**
     * Decides the worker's outcome in steps, and each early exit hands a result to i and returns.
     * A missing or unusable class name, an empty delegate or an unknown work spec gives
     * FailureResult. Unmet constraints give RetryResult. Met constraints start the delegate and
     * attach a listener that runs on b.d.
     */
    private final void startDelegate() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
        Object className = worker.b.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        String str;
        // A non-String value under the key is treated like an absent one, so a stored number also
        // ends in failure.
        if (className instanceof String) {
            str = (String) className;
        } else {
            str = null;
        }
        // isEmpty is true for both null and "", so either case stops here with "No worker to
        // delegate to."
        if (TextUtils.isEmpty(str)) {
            WorkLog.get().error(ConstraintTrackingWorker.k, "No worker to delegate to.");
            worker.i.i(new FailureResult());
            return;
        }
        // The assignment inside the test stores the created delegate in j, which the e() call at
        // 145 later relies on. A null result fails the same way as a missing name but logs only at
        // debug level.
        if ((worker.j = worker.b.f.a(worker.a, str, worker.f)) == null) {
            WorkLog.get().debug(ConstraintTrackingWorker.k, "No worker to delegate to.");
            worker.i.i(new FailureResult());
            return;
        }
        WorkSpecStore store = WorkRuntime.getInstance(worker.a).database.workSpecStore();
        String uuid = worker.b.a.toString();
        // The spec is looked up by the string form of b.a, the same id later passed to the
        // constraint check at 142.
        WorkSpecEntry workSpec = ((WorkSpecStoreImpl) store).findById(uuid);
        if (workSpec == null) {
            worker.i.i(new FailureResult());
            return;
        }
        Context context;
        // The tracker gets the worker's context, the runtime's task executor and the worker itself
        // as its third argument.
        m4.c_2 constraintTracker = new m4.c_2(context = worker.a, WorkRuntime.getInstance(context).taskExecutor, worker);
        // Only this one spec is handed over, so the check at 142 concerns just this worker's id.
        constraintTracker.b((Collection) Collections.singletonList(workSpec));
        if (constraintTracker.a(worker.b.a.toString())) {
            WorkLog.get().debug(ConstraintTrackingWorker.k, TextConcat.join("Constraints met for delegate ", str));
            try {
                // The listener, a WorkerRunnable of kind 8, runs on b.d once the delegate's result
                // settles. The return keeps the retry at 165 from also firing.
                PendingResult result = worker.j.e();
                result.addListener(new WorkerRunnable(8, worker, result, false), worker.b.d);
                return;
            } catch (Throwable th) {
                Throwable[] errors = {th};
                WorkLog log = WorkLog.get();
                String tag = ConstraintTrackingWorker.k;
                log.debugWithErrors(tag, Helpers.concatThreeStrings("Delegated worker ", str, " threw exception in startWork."), errors);
                // When starting the delegate throws, the flag h is read under lock g. True gives
                // RetryResult with the "unmet" log, false gives FailureResult.
                synchronized (worker.g) {
                    if (worker.h) {
                        WorkLog.get().debug(tag, "Constraints were unmet, Retrying.");
                        worker.i.i(new RetryResult());
                    } else {
                        worker.i.i(new FailureResult());
                    }
                }
                return;
            }
        }
        // Reached only when a(id) is false, and asks for a retry rather than failing.
        WorkLog.get().debug(ConstraintTrackingWorker.k, Helpers.concatThreeStrings("Constraints not met for delegate ", str, ". Requesting retry."));
        worker.i.i(new RetryResult());
    }

    /**
     * Drains the executor's queue on the calling thread, one runnable per loop pass. Only the
     * first pass checks and claims the RUNNING state under the queue lock, so a second concurrent
     * call breaks out at once and leaves the work to the first. Each runnable runs outside the
     * lock, so other threads can enqueue meanwhile. When poll returns null the state drops back to
     * IDLE inside the same lock, so a runnable added after that starts a fresh drain.
     */
    public void drainQueue() {
        boolean workerStarted = false;
        boolean interrupted = false;
        try {
            while (true) {
                ArrayDeque queue = ((CameraCallbackExecutor) this.target).queue;
                Runnable runnable;
                synchronized (queue) {
                    if (!workerStarted) {
                        CameraCallbackExecutor executor = (CameraCallbackExecutor) this.target;
                        SerialExecutorState state = executor.state;
                        SerialExecutorState running = SerialExecutorState.RUNNING;
                        if (state == running) {
                            // another call is already draining the queue
                            break;
                        }
                        // Counts drains that actually started. Two successive drains from IDLE
                        // leave it 2 higher, and a call that hits RUNNING adds nothing.
                        executor.workerRunCount += 1L;
                        executor.state = running;
                        workerStarted = true;
                    }
                    runnable = (Runnable) ((CameraCallbackExecutor) this.target).queue.poll();
                    if (runnable == null) {
                        ((CameraCallbackExecutor) this.target).state = SerialExecutorState.IDLE;
                        break;
                    }
                }
                // Thread.interrupted clears the flag, so each runnable starts uninterrupted. The
                // OR keeps any interrupt seen during the drain for the finally block.
                interrupted |= Thread.interrupted();
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    // A RuntimeException is logged and the loop moves on to the next runnable. An
                    // Error is not caught here and leaves the method, which case 14 handles.
                    CursorUtil.warn("SequentialExecutor", "Exception while executing runnable " + runnable, e);
                }
            }
        } finally {
            // restore the interrupt flag swallowed while running tasks
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        // No default branch exists, so unmatched kinds fall out of the switch and return.
        switch (this.kind) {
            // Returns only when interrupted. remove() blocks until a reference is enqueued, and
            // each one is cast to ResourceWeakReference before cleanup.
            case 0: {
                CommandQueue commandQueue = (CommandQueue) this.target;
                while (true) {
                    try {
                        while (true) {
                            commandQueue.cleanUp((ResourceWeakReference) commandQueue.referenceQueue.remove());
                        }
                    } catch (InterruptedException unused) {
                        // The interrupt is recorded again and the loop ends.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 1:
                ((ApiConnection) this.target).handleSignOut();
                return;
            case 2: {
                // The target is a SignOutTask whose connection is an ApiConnection. The message
                // starts with the client's runtime class name, so a client of class x.Foo logs
                // "x.Foo disconnecting because it was signed out."
                ApiClient client = ((ApiConnection) ((SignOutTask) this.target).connection).client;
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 3:
                ((ApiClientHolder) this.target).connectionCallbacks.onConnectionFailed(new ConnectionStatus(4));
                return;
            case 4:
                ((ViewHandler) this.target).setState(0);
                return;
            case 5:
                // Acts only when g.a holds a CoroutineStopReason, then calls f.k with null. Any
                // other value leaves the worker untouched.
                if (((CoroutineWorker) this.target).g.a instanceof CoroutineStopReason) {
                    ((CoroutineWorker) this.target).f.k(null);
                }
                return;
            case 6: {
                Worker worker = (Worker) this.target;
                try {
                    // The result of h() goes to f.i. Any Throwable, including an Error, goes to
                    // f.j instead, so nothing escapes run.
                    WorkResult result = worker.h();
                    worker.f.i(result);
                } catch (Throwable th) {
                    worker.f.j(th);
                }
                return;
            }
            case 7:
                // With no result yet nothing happens. A non-null value goes to every success
                // listener, otherwise the error b goes to the failure listeners.
                if (((LottieCompositeTask) this.target).result != null) {
                    h5.y_2 lottieResult = ((LottieCompositeTask) this.target).result;
                    Object value = lottieResult.a;
                    if (value != null) {
                        LottieCompositeTask lottieCompositeTask = (LottieCompositeTask) this.target;
                        synchronized (lottieCompositeTask) {
                            // The listeners are copied before the loop, so a listener that adds or
                            // removes listeners during its callback does not disturb the
                            // iteration. The task's monitor stays held for every callback.
                            for (Iterator it = new ArrayList<>(lottieCompositeTask.successListeners).iterator(); it.hasNext();) {
                                h5.w_2 listener = (h5.w_2) it.next();
                                listener.onResult(value);
                            }
                        }
                    } else {
                        LottieCompositeTask lottieCompositeTask2 = (LottieCompositeTask) this.target;
                        Throwable error = lottieResult.b;
                        synchronized (lottieCompositeTask2) {
                            ArrayList arrayList = new ArrayList<>(lottieCompositeTask2.failureListeners);
                            // With no failure listener the error is only logged, and at most once
                            // per message, because the shared set remembers what was already
                            // logged.
                            if (arrayList.isEmpty()) {
                                // warn only once per message
                                HashSet loggedMessages = LottieWarnings.loggedMessages;
                                if (!loggedMessages.contains("Lottie encountered an error but no failure listener was added:")) {
                                    Log.w("LOTTIE", "Lottie encountered an error but no failure listener was added:", error);
                                    loggedMessages.add("Lottie encountered an error but no failure listener was added:");
                                }
                            } else {
                                for (h5.w_2 listener : (ArrayList<h5.w_2>) arrayList) {
                                    listener.onResult(error);
                                }
                            }
                        }
                    }
                }
                return;
            case 8: {
                ImageSlider imageSlider = (ImageSlider) this.target;
                // The index wraps before use. With f equal to 3, successive runs show pages 0, 1,
                // 2, then reset and show 0 again.
                if (imageSlider.e == imageSlider.f) {
                    imageSlider.e = 0;
                }
                ViewPager viewPager = imageSlider.a;
                // The post-increment passes the current index and then advances e for the next
                // run. The true argument goes to w unchanged.
                viewPager.w(imageSlider.e++, true);
                return;
            }
            case 9:
                ((FrameAnimationDrawable) this.target).invalidateSelf();
                return;
            case 10:
                ((AnalyticsService) ((ReceiverAdapter) this.target).service).runPendingWork();
                return;
            case 11: {
                AnalyticsSession analyticsSession = ((AnalyticsTracker) this.target).session;
                AnalyticsCore analyticsCore = analyticsSession.core;
                AnalyticsRegistry analyticsRegistry = analyticsCore.registry;
                AnalyticsTracker analyticsTracker = analyticsCore.tracker;
                AnalyticsSettings analyticsSettings = analyticsCore.settings;
                AnalyticsCore.checkInitialized(analyticsRegistry);
                analyticsRegistry.checkOnWorkerThread();
                // A disabled session skips everything, including the reset of referrerTimePref at
                // 351.
                if (analyticsSession.isEnabled()) {
                    // An expired cache drops the stored referrer and logs a "_cmpx" event whose
                    // source and medium are "(not set)", with _cc equal to 1.
                    if (analyticsSession.isCacheExpired()) {
                        AnalyticsCore.checkSettings(analyticsSettings);
                        analyticsSettings.referrerPref.set(null);
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("_cis", "intent");
                        bundle.putLong("_cc", 1L);
                        AnalyticsCore.checkTracker(analyticsTracker);
                        analyticsTracker.logEvent("auto", "_cmpx", bundle);
                    } else {
                        AnalyticsCore.checkSettings(analyticsSettings);
                        String referrer = analyticsSettings.referrerPref.get();
                        // Neither branch below logs when the referrer is empty. The referrer is
                        // still cleared at 348.
                        if (TextUtils.isEmpty(referrer)) {
                            ReferrerLogger referrerLogger = analyticsCore.logger;
                            AnalyticsCore.checkInitialized(referrerLogger);
                            referrerLogger.debug.log("Cache still valid but referrer not found");
                        } else {
                            AnalyticsCore.checkSettings(analyticsSettings);
                            // whole hours, one hour back
                            long campaignTime = (analyticsSettings.referrerTimePref.get() / 3600000L - 1L) * 3600000L;
                            Uri parse = Uri.parse(referrer);
                            Bundle bundle2 = new Bundle();
                            Pair pair = new Pair<>(parse.getPath(), bundle2);
                            // Names come from a set, so each query parameter appears once, and
                            // getQueryParameter takes its first value when a name repeats.
                            for (String name : parse.getQueryParameterNames()) {
                                bundle2.putString(name, parse.getQueryParameter(name));
                            }
                            ((Bundle) pair.second).putLong("_cc", campaignTime);
                            Object first = pair.first;
                            // The URI path becomes the event origin, and a referrer without a path
                            // logs under "app".
                            String origin = first == null ? "app" : (String) first;
                            AnalyticsCore.checkTracker(analyticsTracker);
                            analyticsTracker.logEvent(origin, "_cmp", (Bundle) pair.second);
                        }
                        AnalyticsCore.checkSettings(analyticsSettings);
                        // Clearing the referrer in both sub-branches makes a stored referrer
                        // produce at most one "_cmp" event.
                        analyticsSettings.referrerPref.set(null);
                    }
                    AnalyticsCore.checkSettings(analyticsSettings);
                    analyticsSettings.referrerTimePref.set(0L);
                }
                return;
            }
            case 12: {
                AnalyticsService analyticsService = (AnalyticsService) this.target;
                // The start-up must run on the scheduler's worker thread, and this check comes
                // before any component is built.
                analyticsService.getScheduler().checkOnWorkerThread();
                // Each component is built, initialized and then stored on the service in this
                // order. The client receives the config only after jf.o0_2.i has been called on
                // it.
                analyticsService.measurementHolder = new MeasurementHolder(analyticsService);
                AnalyticsHelper analyticsHelper = new AnalyticsHelper(analyticsService);
                analyticsHelper.initialize();
                analyticsService.helper = analyticsHelper;
                AnalyticsClient analyticsClient = analyticsService.getAnalyticsClient();
                AnalyticsConfig analyticsConfig = analyticsService.config;
                jf.o0_2.i(analyticsConfig);
                analyticsClient.config = analyticsConfig;
                AnalyticsBroker analyticsBroker = new AnalyticsBroker(analyticsService);
                analyticsBroker.initialize();
                analyticsService.broker = analyticsBroker;
                AnalyticsSubsystem analyticsSubsystem = new AnalyticsSubsystem(analyticsService);
                analyticsSubsystem.initialize();
                analyticsService.subsystem = analyticsSubsystem;
                AnalyticsSender analyticsSender = new AnalyticsSender(analyticsService);
                analyticsSender.initialize();
                analyticsService.sender = analyticsSender;
                AnalyticsUploader analyticsUploader = new AnalyticsUploader(analyticsService);
                analyticsUploader.initialize();
                analyticsService.uploader = analyticsUploader;
                analyticsService.receiverAdapter = new ReceiverAdapter(analyticsService);
                if (analyticsService.expectedComponents != analyticsService.initializedComponents) {
                    analyticsService.getReporter().error.log(analyticsService.expectedComponents, analyticsService.initializedComponents, "Not all upload components initialized");
                }
                analyticsService.initialized = true;
                analyticsService.getScheduler().checkOnWorkerThread();
                AnalyticsHelper preparedHelper = analyticsService.helper;
                AnalyticsService.requireComponent(preparedHelper);
                preparedHelper.prepare();
                AnalyticsHelper cleanupHelper = analyticsService.helper;
                AnalyticsService.requireComponent(cleanupHelper);
                cleanupHelper.checkOnWorkerThread();
                cleanupHelper.checkInitialized();
                // Stale-row cleanup is skipped when the helper has no database.
                if (cleanupHelper.hasDatabase()) {
                    ConfigFlag configFlag = AnalyticsFlags.staleTriggerUriAge;
                    // A flag value of 0 turns the deletion off.
                    if (((Long) configFlag.get(null)).longValue() != 0L) {
                        SQLiteDatabase database = cleanupHelper.getDatabase();
                        // Rows are deleted when their timestamp is more than the flag value away
                        // from now in either direction. With a flag of 86,400,000, a row stamped
                        // 90,000,000 ms before or after now is removed and one stamped 1,000 ms
                        // ago stays.
                        int delete = database.delete("trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)",
                                new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(configFlag.get(null))});
                        if (delete > 0) {
                            cleanupHelper.getReporter().verbose.log(delete, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // The timer is set only while it reads 0, so an earlier start time is kept.
                if (analyticsService.broker.sessionTimer.get() == 0L) {
                    SessionTimer sessionTimer = analyticsService.broker.sessionTimer;
                    sessionTimer.set(System.currentTimeMillis());
                }
                // Ends with the same pending-work run that kind 10 performs.
                analyticsService.runPendingWork();
                return;
            }
            case 13: {
                HandlerHolder handlerHolder = (HandlerHolder) this.target;
                // getAndSet(null) clears the reference atomically, so when this runs more than
                // once only the first run, which sees a non-null value, removes the callbacks.
                if (((DelayedRunnable) handlerHolder.delayedRunnable).runnableRef.getAndSet(null) != null) {
                    ((Handler) handlerHolder.handler).removeCallbacks((DelayedRunnable) handlerHolder.delayedRunnable);
                }
                return;
            }
            case 14:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (((CameraCallbackExecutor) this.target).queue) {
                        ((CameraCallbackExecutor) this.target).state = SerialExecutorState.IDLE;
                    }
                    throw e;
                }
            case 15: {
                androidx.recyclerview.widget.q_2 fastScroller = (androidx.recyclerview.widget.q_2) this.target;
                ValueAnimator valueAnimator = fastScroller.z;
                int animationState = fastScroller.A;
                // State 1 cancels the running animation and falls through to the fade, state 2
                // fades directly, and any other state returns unchanged.
                if (animationState != 1) {
                    if (animationState != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                fastScroller.A = 3;
                // Sets A to 3, then animates from the current animated value down to 0 over 500
                // ms.
                valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 0.0F);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            }
            case 16: {
                RecyclerView recyclerView = (RecyclerView) this.target;
                // Acts only when u is set and no layout is already requested. If s is false a
                // layout is requested, if x is set only w is marked, otherwise q() runs.
                if (recyclerView.u && !recyclerView.isLayoutRequested()) {
                    if (!recyclerView.s) {
                        recyclerView.requestLayout();
                    } else if (recyclerView.x) {
                        recyclerView.w = true;
                    } else {
                        recyclerView.q();
                    }
                }
                return;
            }
            case 17:
                ((StaggeredGridLayoutManager) this.target).O0();
                return;
            case 19:
                ((CancellableTask) this.target).cancel(true);
                return;
            case 20: {
                ResultHolder resultHolder = (ResultHolder) this.target;
                // Both references are dropped so the holder keeps neither the value nor the
                // listener.
                resultHolder.value = null;
                resultHolder.listener = null;
                return;
            }
            case 21: {
                FrameListener frameListener = (FrameListener) this.target;
                // A null target skips the call rather than throwing.
                if (frameListener != null) {
                    frameListener.onStart();
                }
                return;
            }
            case 22:
                // The handle is read and released while holding the holder's lock, and a null
                // handle is skipped.
                synchronized (((GuardedHolder) this.target).lock) {
                    TaskHandle taskHandle = ((GuardedHolder) this.target).handle;
                    if (taskHandle != null) {
                        taskHandle.release();
                    }
                }
                return;
            case 23:
                ((FlagHolder) this.target).flag.set(Boolean.TRUE);
                return;
            case 26: {
                RoundedDrawable roundedDrawable = (RoundedDrawable) this.target;
                // The pending runnable field is cleared first, so it is already null while
                // drawableStateChanged runs.
                roundedDrawable.pendingStateRunnable = null;
                roundedDrawable.drawableStateChanged();
                return;
            }
            case 28:
                // Kind 28 hands the whole delegation sequence to startDelegate.
                startDelegate();
                return;
        }
    }

    /**
     * Creates the kind 10 task that runs the service's pending work. The boolean is not used.
     */
    public TaskDispatcherLibrary(ReceiverAdapter receiverAdapter, boolean marker) {
        this.kind = 10;
        this.target = receiverAdapter;
    }

    /**
     * Creates the kind 12 start-up task for the service. The connection arguments are not stored.
     */
    public TaskDispatcherLibrary(AnalyticsService analyticsService, ServiceConnectionArgs serviceConnectionArgs) {
        this.kind = 12;
        this.target = analyticsService;
    }
}
