// ActionHandlerLibrary: the cases of ActionHandler that drive LIBRARY internals, which R8 had merged into
// ActionHandler and that nothing in the app creates, moved out verbatim: CameraX (camera2 capture pipeline, effects
// renderers, ProcessCameraProvider and SurfaceRequest setup), Firebase components (platform info, traced registrars)
// and installs (request dedup), the datatransport event store, the Facebook SDK's codeless setup, Play In-App
// Review's inlined launch flow (kind 26), and listeners over types that exist nowhere in the tree (kind 16, onChange,
// onFileReady). Also b(), the FFprobe media-info callback: an app case that nothing creates (ProcessActivity.
// probeMediaInfo does that probe itself). This file is not built (see README, "Files left out of the build").
package app.dispatch3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Range;
import androidx.camera.core.impl.m1_2;
import androidx.camera.core.impl.n1_2;
import androidx.camera.core.impl.v0_2;
import androidx.camera.core.impl.w1_2;
import androidx.fragment.app.x0_2;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.FirebaseCommonRegistrar;
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity;
import actions.ContextRunnable;
import actions.ViewAction;
import analytics.AnalyticsHolder;
import app.binding.view.AppUtilsKt;
import app.alretro.TaskCompletionSource;
import app.dispatch.DispatchTask2;
import app.dispatch5.AppContextHolder;
import app.dispatch5.QueueSnapshot;
import app.libs.LibraryVersion;
import cachemap.RequestMap;
import callbacks.CompleteCallback;
import camerax.CameraBinding;
import camerax.CameraInitTask;
import camerax.CameraXInstance;
import camerax.CaptureSettings;
import camerax.LifecycleScope;
import camerax.SurfaceProvider;
import camerax.SurfaceRequest;
import capture.CameraSessionImpl;
import capture.CaptureSessionHolder;
import chat.ChangeEvent;
import chat.ChangeListener;
import checks.NullChecks;
import collections.ListUtils;
import components.ComponentHolder;
import components.ComponentRegistrar;
import app.dispatch8.CancellableTask;
import core.TaskExecutor;
import crash.ErrorLogger;
import download.ProgressInfo;
import download.ProgressListener;
import errors.ErrorContext;
import files.EventCallback;
import futures.CameraStateListener;
import futures.Completer;
import futureutils.FutureCallbackRunner;
import futureutils.FutureCompletion;
import futureutils.FutureListener;
import futureutils.FutureResolver;
import futureutils.ImmediateFuture;
import app.selfie.CaptureSession;
import app.selfie.GlRenderState;
import app.selfie.GlRenderer;
import glfx.TextureRenderer;
import glutil.ColorFormat;
import glutil.GlUtils;
import guard.ValueObserver;
import handlers.CameraManagerBase;
import intents.IntentHandler;
import metrics.PayloadErrorCode;
import persistence.EventMetadata;
import persistence.EventRecord;
import persistence.EventRow;
import persistence.EventStore;
import persistence.HealthMetricsStore;
import persistence.QueryConfig;
import persistence.ValueTransform;
import platform.PlatformInfoKey;
import priority.EventPriority;
import registry.ComponentContainer;
import review.ReviewInfo;
import review.ReviewResultReceiver;
import storage.ErrorReporter;
import storage.FileCallback;
import storage.FileSink;
import tasks.PendingTaskSource;
import tasks.TaskCompleteListener;
import tasks.TaskFailureListener;
import tasks.TaskRequest;
import tasks.TaskSource;
import transport.EventBuilder;
import transport.EventPartition;
import upload.EventSyncTask;
import widgets.SeekBarChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import com.fenmevik.karaoke.data.common.RecordingAudioContinuation;
import media.MediaInfo;
import java.util.Locale;
import org.json.JSONObject;
import strings.NumberParser;
import strings.StringTrimmer;

/**
 * Each instance carries one behaviour chosen by kind and two captured values, target and payload,
 * which every method casts to the types its case expects. A cast that does not match the chosen
 * case fails with ClassCastException, so the kind and the constructor arguments must agree.
 */
final class ActionHandlerLibrary implements CameraStateListener, m1_2, ValueObserver, ValueTransform, ChangeListener,
        TaskFailureListener, EventCallback, ComponentRegistrar, FutureListener,
        OnCompleteListener, com.antonkarpenko.ffmpegkit.t_2 {
    /**
     * Selects the branch in d, register, runBatch, startInit and onComplete. The other methods
     * ignore it and always read target and payload the same way.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Stores kind exactly as given. The two public constructors further down fix it at 20 or 22 to
     * match the renderer branches of startInit.
     */
    ActionHandlerLibrary(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public CancellableTask apply(Object obj) {
        // Takes two integer options from the first capture config only and passes them to the
        // pipeline's processor as takePicture(captureConfigId, n). The list must be non-empty, or
        // get(0) throws IndexOutOfBoundsException before any option is read. The Void argument is
        // only cast and never used.
        CaptureSessionHolder this$0 = (CaptureSessionHolder) this.target;
        List captureConfigs = (List) this.payload;
        Void ignored = (Void) obj;
        SeekBarChangeListener adapter = this$0.controller;
        w1_2 options = ((v0_2) captureConfigs.get(0)).b;
        androidx.camera.core.impl.c_2 qualityOption = v0_2.j;
        Object quality = 100;
        // An IllegalArgumentException from c is treated as "option not set", leaving the default
        // of 100 in place. For example, a config without option j produces captureConfigId 100.
        try {
            quality = options.c(qualityOption);
        } catch (IllegalArgumentException e) {
            // option not set: keep the default
        }
        Integer qualityValue = (Integer) quality;
        // A present option that holds null fails here with NullPointerException. A non-Integer
        // value fails earlier, at the cast.
        Objects.requireNonNull(qualityValue);
        int captureConfigId = qualityValue;
        w1_2 options2 = ((v0_2) captureConfigs.get(0)).b;
        androidx.camera.core.impl.c_2 rotationOption = v0_2.i;
        Object rotation = 0;
        try {
            // Same absent-option rule as above, with 0 as the default for option i.
            rotation = options2.c(rotationOption);
        } catch (IllegalArgumentException e2) {
            // option not set: keep the default
        }
        Integer rotationValue = (Integer) rotation;
        Objects.requireNonNull(rotationValue);
        int n = rotationValue;
        // The pipeline comes from the session that owns the controller. A missing pipeline is
        // reported through the returned future rather than thrown, so callers see the failure
        // where they wait for the picture.
        CaptureSession pipeline = ((CameraSessionImpl) adapter.owner).pipeline;
        if (pipeline != null) {
            return pipeline.processor.takePicture(captureConfigId, n);
        }
        Exception e = new Exception("Failed to take picture: pipeline is not ready.");
        return new ImmediateFuture(e, 1);
    }

    @Override
    public void onFileReady(File receiver) {
        // Sets callback before file on the sink and only then runs onReady, so the runnable sees
        // both fields filled. When onReady is null, both fields are still set and the method
        // simply returns.
        FileSink this$0 = (FileSink) this.target;
        FileCallback returnOp = (FileCallback) this.payload;
        // Throws with the given names if the sink or the file is null, before any field is
        // written.
        NullChecks.checkNotNullParameter(this$0, "$slave");
        NullChecks.checkNotNullParameter(receiver, "file");
        this$0.callback = returnOp;
        this$0.file = receiver;
        Runnable runnable = this$0.onReady;
        if (runnable == null) {
            return;
        }
        runnable.run();
    }

    @Override
    public void d(n1_2 result) {
        // Both branches ignore the received result and hand the captured target itself to the
        // callback held in payload. Kind 4 expects a CameraBinding and every other kind a
        // CameraManagerBase.
        switch (this.kind) {
            case 4:
                CameraBinding device = (CameraBinding) this.target;
                m1_2 callback = (m1_2) this.payload;
                // getClass() acts as a null check: a null target throws NullPointerException here,
                // before the callback is reached.
                device.getClass();
                callback.d(device);
                return;
            default:
                CameraManagerBase device2 = (CameraManagerBase) this.target;
                m1_2 callback2 = (m1_2) this.payload;
                device2.getClass();
                callback2.d(device2);
                return;
        }
    }

    public final void initAnalytics() {
        // Queues the codeless setup task at most once, while AnalyticsHolder.initialized stays
        // true. Both the ErrorContext flag and the refreshed QueueSnapshot setting must be true.
        // Every Throwable is passed to ErrorLogger.handle instead of reaching the caller.
        ErrorContext applicationInfo = (ErrorContext) this.target;
        String applicationId = (String) this.payload;
        if (ErrorLogger.isCrashed(AnalyticsHolder.class)) {
            return;
        }
        try {
            boolean eventBindingsEnabled = false;
            // A null ErrorContext counts as codeless disabled, so the method returns at the check
            // below.
            boolean codelessEventsEnabled = applicationInfo != null && applicationInfo.codelessEnabled;
            AppContextHolder appContextHolder = AppContextHolder.INSTANCE;
            QueueSnapshot queueSnapshot = QueueSnapshot.INSTANCE;
            // If QueueSnapshot is already marked as crashed, the settings are not refreshed and
            // eventBindingsEnabled stays false. That alone ends the method early.
            if (!ErrorLogger.isCrashed(QueueSnapshot.class)) {
                try {
                    QueueSnapshot.INSTANCE.refresh();
                    eventBindingsEnabled = QueueSnapshot.settings.isEnabled();
                } catch (Throwable th) {
                    ErrorLogger.handle(QueueSnapshot.class, th);
                }
            }
            if (!codelessEventsEnabled || !eventBindingsEnabled) {
                return;
            }
            AnalyticsHolder analyticsHolder = AnalyticsHolder.INSTANCE;
            if (ErrorLogger.isCrashed(analyticsHolder)) {
                return;
            }
            try {
                if (AnalyticsHolder.initialized) {
                    return;
                }
                // The flag is set before the task is queued. A later call therefore returns early
                // even if execute below throws.
                AnalyticsHolder.initialized = true;
                Executor executor = AppContextHolder.getExecutor();
                executor.execute(new ContextRunnable(applicationId, 1));
            } catch (Throwable th) {
                ErrorLogger.handle(analyticsHolder, th);
            }
        } catch (Throwable th) {
            ErrorLogger.handle(AnalyticsHolder.class, th);
        }
    }

    @Override
    public final Object register(ComponentContainer container) {
        // Kind 19 builds a LibraryVersion from target as the name and a platform value picked by
        // the key. Every other kind delegates to the holder's registrar inside a trace section
        // named by target.
        switch (this.kind) {
            case 19:
                String name = (String) this.target;
                PlatformInfoKey key = (PlatformInfoKey) this.payload;
                Context value = (Context) container.get(Context.class);
                String version;
                // The key's kind picks the source of the value, and each failure path yields the
                // empty string. For example, kind 8 on an app whose targetSdkVersion is 33 gives
                // "33". A null ApplicationInfo gives "".
                switch (key.kind) {
                    case 8: {
                        ApplicationInfo applicationInfo = value.getApplicationInfo();
                        if (applicationInfo != null) {
                            version = String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        }
                        version = "";
                        break;
                    }
                    case 9: {
                        ApplicationInfo applicationInfo = value.getApplicationInfo();
                        if (applicationInfo != null) {
                            version = String.valueOf(applicationInfo.minSdkVersion);
                            break;
                        }
                        version = "";
                        break;
                    }
                    case 10: {
                        // Features are tested in order: tv, watch, auto, then embedded. The first
                        // match wins, so a device reporting both television and watch yields "tv".
                        int sdk = Build.VERSION.SDK_INT;
                        if (value.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            version = "tv";
                            break;
                        }
                        if (value.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            version = "watch";
                            break;
                        }
                        if (value.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            version = "auto";
                            break;
                        }
                        // Embedded is only tested from API 26 upward. Older devices that match
                        // none of the first three yield "".
                        if (sdk >= 26 && value.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            version = "embedded";
                            break;
                        }
                        version = "";
                        break;
                    }
                    default: {
                        // getInstallerPackageName returns null when no installer is recorded for
                        // the package. That case yields "" instead of calling
                        // FirebaseCommonRegistrar.a.
                        String installerPackageName = value.getPackageManager().getInstallerPackageName(value.getPackageName());
                        if (installerPackageName != null) {
                            version = FirebaseCommonRegistrar.a(installerPackageName);
                            break;
                        }
                        version = "";
                        break;
                    }
                }
                return new LibraryVersion(name, version);
            default:
                String str = (String) this.target;
                ComponentHolder componentHolder = (ComponentHolder) this.payload;
                try {
                    // The finally block ends the section even if register throws. This keeps begin
                    // and end calls balanced on this thread, which Trace requires.
                    Trace.beginSection(str);
                    return componentHolder.registrar.register(container);
                } finally {
                    Trace.endSection();
                }
        }
    }

    @Override
    public final Object runBatch() {
        switch (this.kind) {
            case 8:
                EventSyncTask eventSyncTask = (EventSyncTask) this.target;
                Iterable iterable = (Iterable) this.payload;
                EventStore eventStore = (EventStore) eventSyncTask.eventStore;
                eventStore.getClass();
                // An empty iterable skips the statement, so no DELETE runs without ids.
                if (iterable.iterator().hasNext()) {
                    eventStore.getDatabase().compileStatement("DELETE FROM events WHERE _id in " + EventStore.toIdList(iterable)).execute();
                }
                return null;
            default:
                EventSyncTask this$0 = (EventSyncTask) this.target;
                // Each entry maps a key to an Integer count. Each entry produces one recordDropped
                // call with reason INVALID_PAYLOD and the entry's key.
                Iterator it = ((HashMap) this.payload).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    HealthMetricsStore store = this$0.metricsStore;
                    // The Integer count is widened to long, which is what recordDropped takes.
                    long count = ((Integer) entry.getValue()).intValue();
                    PayloadErrorCode reason = PayloadErrorCode.INVALID_PAYLOD;
                    String entryKey = (String) entry.getKey();
                    ((EventStore) store).recordDropped(count, reason, entryKey);
                }
                return null;
        }
    }

    public final void applyCaptureSettings(CaptureSettings surface) {
        // Chooses YUV only when the request's config is enabled and the settings ask for useYuv.
        // Any other combination keeps DEFAULT.
        GlRenderer this_ = (GlRenderer) this.target;
        SurfaceRequest surfaceRequest = (SurfaceRequest) this.payload;
        this_.getClass();
        ColorFormat format = ColorFormat.DEFAULT;
        if (surfaceRequest.config.isEnabled() && surface.useYuv) {
            format = ColorFormat.YUV;
        }
        GlRenderState state = this_.state;
        // The state must already be initialised and the call must come from its GL thread. Both
        // are checked before the format is compared.
        GlUtils.checkState(state.initializedFlag, true);
        GlUtils.checkThread(state.glThread);
        // The format is re-applied only on a change, so repeated calls with the same settings do
        // no work on the state.
        if (state.format != format) {
            state.format = format;
            state.applyFormat(state.shaderConfig);
        }
    }

    @Override
    public final void onChange(ChangeEvent event) {
        // Forwards the same event to target first and payload second. If the first listener
        // throws, the second is not called.
        ChangeListener this$0 = (ChangeListener) this.target;
        ChangeListener chatView = (ChangeListener) this.payload;
        this$0.onChange(event);
        chatView.onChange(event);
    }

    @Override
    public final Object startInit(Completer completer) {
        switch (this.kind) {
            case 1:
                androidx.camera.lifecycle.g_2 this$0 = (androidx.camera.lifecycle.g_2) this.target;
                CameraXInstance appConfig = (CameraXInstance) this.payload;
                NullChecks.checkNotNullParameter(this$0, "this$0");
                // The chain is built while holding the lock on the target's a field. Its listener
                // runs on the LifecycleScope executor and passes the chain's outcome to a
                // CameraManagerBase that holds the completer.
                synchronized (this$0.a) {
                    FutureCallbackRunner cameraProvider = FutureCallbackRunner.from(ImmediateFuture.EMPTY);
                    androidx.camera.lifecycle.f_2 initCallback = new androidx.camera.lifecycle.f_2(appConfig, 0);
                    FutureCallbackRunner f = FutureResolver.transformAsync(cameraProvider, new FunctionAdapter(initCallback, 5),
                            LifecycleScope.getExecutor());
                    CameraManagerBase cameraManagerBase = new CameraManagerBase(completer, 6, appConfig);
                    TaskExecutor executor2 = LifecycleScope.getExecutor();
                    f.addListener(new FutureCompletion(f, 0, cameraManagerBase), executor2);
                }
                return "ProcessCameraProvider-initializeCameraX";
            case 3:
                CameraXInstance this_2 = (CameraXInstance) this.target;
                Context application = (Context) this.payload;
                Executor executor3 = this_2.executor;
                // The start time is taken on the calling thread before the init task is queued. It
                // is passed to the task together with the application context, the executor and
                // the completer.
                long startRealtimeNs = SystemClock.elapsedRealtime();
                executor3.execute(new CameraInitTask(this_2, application, executor3, 1, completer, startRealtimeNs));
                return "CameraX initInternal";
            case 5:
                SurfaceRequest this_3 = (SurfaceRequest) this.target;
                AtomicReference atomicReference = (AtomicReference) this.payload;
                Range range = SurfaceRequest.DEFAULT_RANGE;
                // Only stores the completer. Whoever later reads the AtomicReference decides when
                // the surface completes. The hashCode in the label tells concurrent requests
                // apart.
                atomicReference.set(completer);
                return "SurfaceRequest-surface-recreation(" + this_3.hashCode() + ")";
            case 20:
                GlRenderer this_4 = (GlRenderer) this.target;
                SurfaceProvider surfaceProvider = (SurfaceProvider) this.payload;
                Map emptyMap = Collections.EMPTY_MAP;
                // Initialisation runs on the renderer's GL thread, and DispatchTask2 carries the
                // provider and the completer there.
                this_4.runOnGlThread(new DispatchTask2(this_4, surfaceProvider, completer), new ViewAction(18));
                return "Init GlRenderer";
            default:
                // Reached for kind 22 from the TextureRenderer constructor. The code is the same
                // as kind 20 except for the target type.
                TextureRenderer this_5 = (TextureRenderer) this.target;
                SurfaceProvider surfaceProvider2 = (SurfaceProvider) this.payload;
                Map emptyMap2 = Collections.EMPTY_MAP;
                this_5.runOnGlThread(new DispatchTask2(this_5, surfaceProvider2, completer), new ViewAction(18));
                return "Init GlRenderer";
        }
    }

    @Override
    public final Object dropFromCache(TaskRequest returnOp) {
        // Removes the ongoing entry for the payload key while holding the lock on the source, so
        // concurrent lookups do not see it half-removed. The given request is returned unchanged
        // so it can pass on through a chain.
        TaskCompletionSource this_ = (TaskCompletionSource) this.target;
        String exception = (String) this.payload;
        synchronized (this_) {
            ((RequestMap) this_.ongoingRequests).remove(exception);
            return returnOp;
        }
    }

    /**
     * Fixes kind at 20, the GlRenderer branch of startInit.
     */
    public ActionHandlerLibrary(GlRenderer target, SurfaceProvider payload) {
        this.kind = 20;
        Map entrySet = Collections.EMPTY_MAP;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind at 22, which startInit reaches through its default branch.
     */
    public ActionHandlerLibrary(TextureRenderer target, SurfaceProvider payload) {
        this.kind = 22;
        Map entrySet = Collections.EMPTY_MAP;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object applyWithDatabase(Object object) {
        EventStore eventStore = (EventStore) this.target;
        EventPartition partition = (EventPartition) this.payload;
        SQLiteDatabase database = (SQLiteDatabase) object;
        QueryConfig queryConfig = eventStore.config;
        ArrayList arrayList = eventStore.loadEvents(database, partition, queryConfig.loadBatchSize);
        // fill the remaining batch from the other priorities
        for (EventPriority priority : EventPriority.values()) {
            if (priority != partition.getPriority()) {
                // The remainder is recomputed after each load, and the loop stops once the batch
                // is full. For example, with a batch size of 200 and 150 events at the own
                // priority, the next priority is asked for 50. If that returns 50, the loop ends.
                int remaining = queryConfig.loadBatchSize - arrayList.size();
                if (remaining <= 0) {
                    break;
                }
                arrayList.addAll(eventStore.loadEvents(database, partition.withPriority(priority), remaining));
            }
        }
        HashMap hashMap = new HashMap();
        // Builds a single clause such as "event_id IN (4,7,9)", with commas only between ids. All
        // metadata is then read in one query instead of one query per event.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            sb.append(((EventRow) arrayList.get(i)).getId());
            if (i < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (query.moveToNext()) {
                long j2 = query.getLong(0);
                // Rows are grouped per event id, and a set is created the first time an id
                // appears.
                Set set = (Set) hashMap.get(Long.valueOf(j2));
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(Long.valueOf(j2), set);
                }
                set.add(new EventMetadata(query.getString(1), query.getString(2)));
            }
        } finally {
            // The finally block closes the cursor even when a read inside the loop throws.
            query.close();
        }
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            EventRow eventRow = (EventRow) listIterator.next();
            // Events with no metadata rows stay exactly as loaded.
            if (!hashMap.containsKey(Long.valueOf(eventRow.getId()))) {
                continue;
            }
            EventBuilder mutate = eventRow.getEvent().toBuilder();
            for (EventMetadata metadata : (Set<EventMetadata>) hashMap.get(Long.valueOf(eventRow.getId()))) {
                mutate.addMetadata(metadata.key, metadata.value);
            }
            // Replacing in place through the iterator keeps the list order and each row's id and
            // context. Only the event is rebuilt with its metadata added.
            listIterator.set(new EventRecord(eventRow.getId(), eventRow.getContext(), mutate.build()));
        }
        return arrayList;
    }

    public void b(com.antonkarpenko.ffmpegkit.s_2 session) {
        // Builds a MediaInfo and always passes it to the continuation. When w_2.b accepts
        // session.i, the codec, sample rate and channel count come from the first audio stream.
        // Otherwise only target, used as the fallback codec, is filled in.
        String m = (String) this.target;
        RecordingAudioContinuation recordingAudioContinuation = (RecordingAudioContinuation) this.payload;
        Integer channels = null;
        MediaInfo info;
        if (com.antonkarpenko.ffmpegkit.w_2.b(session.i)) {
            com.antonkarpenko.ffmpegkit.q_2 mediaInformation = session.l;
            List streams;
            com.antonkarpenko.ffmpegkit.c0_2 audioStream;
            if (mediaInformation != null && (streams = mediaInformation.b) != null) {
                Iterator iterator2 = ((Iterable) streams).iterator();
                Object element;
                String codecType;
                // first stream whose codec_type is audio
                do {
                    if (!iterator2.hasNext()) {
                        element = null;
                        break;
                    }
                    element = iterator2.next();
                    codecType = ((com.antonkarpenko.ffmpegkit.c0_2) element).a("codec_type");
                } while (codecType == null || !codecType.equalsIgnoreCase("audio"));
                audioStream = (com.antonkarpenko.ffmpegkit.c0_2) element;
            } else {
                audioStream = null;
            }
            String codecName = audioStream != null ? audioStream.a("codec_name") : null;
            String trim;
            String codec;
            // The name is trimmed and then normalised with Locale.US through h0_2.i. A missing
            // codec_name gives null here.
            if (codecName != null && (trim = StringTrimmer.trim(codecName).toString()) != null) {
                Locale locale = Locale.US;
                codec = com.google.android.gms.internal.cast.h0_2.i(locale, "US", trim, locale, "toLowerCase(...)");
            } else {
                codec = null;
            }
            // mp4a variants are reported as aac, an empty name counts as unknown
            String codec2;
            // An empty or missing normalised name keeps the fallback from target. "mp4a-latm" and
            // "mp4a" both become "aac". For example, with target "mp3" and no audio stream, the
            // codec stays "mp3".
            if (codec == null || codec.equals("")) {
                codec2 = null;
            } else if (codec.equals("mp4a-latm") || codec.equals("mp4a")) {
                codec2 = "aac";
            } else {
                Locale locale = Locale.US;
                codec2 = com.google.android.gms.internal.cast.h0_2.i(locale, "US", StringTrimmer.trim(codecName).toString(), locale,
                        "toLowerCase(...)");
            }
            if (codec2 != null) {
                m = codec2;
            }
            String rate;
            Integer sampleRate;
            // The sample_rate string is passed to NumberParser.toIntOrNull. A missing stream or
            // attribute leaves sampleRate null.
            if (audioStream != null && (rate = audioStream.a("sample_rate")) != null) {
                sampleRate = NumberParser.toIntOrNull(rate);
            } else {
                sampleRate = null;
            }
            if (audioStream != null) {
                JSONObject properties = audioStream.a;
                Long l;
                // A missing "channels" key leaves channels null. A key whose value is not a number
                // yields 0 through optLong. The long value is then narrowed to int.
                if (properties == null || !properties.has("channels")) {
                    l = null;
                } else {
                    l = properties.optLong("channels");
                }
                if (l != null) {
                    channels = (int) l.longValue();
                }
            }
            info = new MediaInfo(m, sampleRate, channels);
        } else {
            info = new MediaInfo(m, null, null);

        }
        // Each path above reaches this single call, so the continuation runs once per callback
        // unless an earlier step throws.
        recordingAudioContinuation.invoke(info);

    }

    @Override
    public void onComplete(Task task) {
        // Kind 16 passes the captured intent to the handler. Kind 26 runs the review launch. Any
        // other kind does nothing.
        switch (this.kind) {
            case 16:
                IntentHandler this$0 = (IntentHandler) this.target;
                Intent intent = (Intent) this.payload;
                int i = IntentHandler.stableFlags;
                this$0.handleIntent(intent);
                return;
            case 26:
                CameraManagerBase this$02 = (CameraManagerBase) this.target;
                Activity playingActivity = (PlayingActivity) this.payload;
                PlayingActivity.Companion companion = PlayingActivity.Companion;
                // The success flag is logged before anything else. A failed task ends the flow
                // without launching anything.
                Intrinsics.checkNotNullParameter(task, "task");
                AppUtilsKt.log(String.valueOf(task.isSuccessful()));
                if (!task.isSuccessful()) {
                    return;
                }
                ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                TaskSource flow;
                // A no-op ReviewInfo yields an already-completed task, so no activity is started.
                if (reviewInfo.isNoOp()) {
                    flow = ErrorReporter.completedTask(null);
                } else {
                    // The wrapper activity receives the review's pending intent, the decor view's
                    // system UI visibility flags, and a result receiver. The receiver is bound to
                    // the Handler held in the CameraManagerBase's payload and to a fresh task
                    // source.
                    Intent reviewIntent = new Intent(playingActivity, PlayCoreDialogWrapperActivity.class);
                    reviewIntent.putExtra("confirmation_intent", reviewInfo.getPendingIntent());
                    reviewIntent.putExtra("window_flags",
                            playingActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                    PendingTaskSource source = new PendingTaskSource();
                    reviewIntent.putExtra("result_receiver", new ReviewResultReceiver((Handler) this$02.payload, source));
                    playingActivity.startActivity(reviewIntent);
                    // The flow task is the source's task, and it is handed to the receiver created
                    // above.
                    flow = source.task;
                }
                NullChecks.checkNotNullExpressionValue(flow, "launchReviewFlow(...)");
                // The same CompleteCallback is attached whichever branch produced the flow task.
                flow.addCompleteListener(new CompleteCallback(23));
                return;
        }
    }
}
