/*
 * A single class answers several single-method interfaces: feature-toggle callbacks, extractor
 * factories, codec ranking, cursor mapping, component executor lookup and an animator update. Each
 * method picks its branch from the kind fixed at construction. Only the method of the interface a
 * kind is handled by runs that kind's case, and any other method falls to its own default branch;
 * for example, kind 0 calling createModules gets a WAV extractor. The feature callbacks read the
 * SDK executor and app id through AppContextHolder and set static enabled flags, each guarded by
 * ErrorLogger's crash check for its class.
 */
package app.dispatch5;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.util.Base64;
import android.view.View;

import animation.AnimationUpdateListener;

import cloudbridge.SettingsCallback;

import codec.CodecInfo;
import codec.CodecScorer;
import codec.CodecSorter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.fenmevik.karaoke.ui.screen.event.EventSongActivity;
import com.fenmevik.karaoke.ui.screen.wallet.WalletActivity;

import components.ComponentCreator;
import components.LazyValue;
import components.RegistrarProcessor;

import crash.ErrorLogger;

import device.DeviceInfo;

import errors.Exceptions;

import events.Event;
import events.EventHandler;

import executors.ImmediateExecutor;

import extractor.Extractor;
import extractor.ExtractorFactory;

import function.Function;

import indexing.IndexingFeature;

import internal.FeatureCallback;
import internal.SdkLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import monitoring.MonitoringFeature;

import org.json.JSONException;

import persistence.StoreFunction;

import scheduling.PriorityMapping;

import scope.ComponentScope;

import setup.BackgroundSetup;

import state.StateValue;
import state.StateValues;

import suggestions.SuggestionFeature;

import tasks.SdkTask;

import text.Strings;

import tracking.TrackingFeature;

import transport.TransportContext;
import transport.TransportContextBuilder;

import transportstream.Ac3Extractor;
import transportstream.Ac4Extractor;
import transportstream.AdtsExtractor;
import transportstream.PsExtractor;
import transportstream.TsExtractor;

import wav.WavExtractor;

/**
 * The cases of DispatchAdapter that drive LIBRARY internals (Facebook SDK feature callbacks, ExoPlayer
 * extractor factories and codec scoring, Firebase components and executors, datatransport's context
 * reads, an animator update listener), which R8 had merged into DispatchAdapter and that nothing in
 * the app creates, moved out verbatim. Not built: it stays out as a library copy (see README).
 */
final class DispatchAdapterLibrary implements FeatureCallback, ExtractorFactory,
        Function, CodecScorer, CodecSorter, ComponentCreator, StoreFunction, RegistrarProcessor, EventHandler,
        AnimationUpdateListener {
    /**
     * Selects the case in every kind-switched method. It is set once in the constructor and shared
     * by all the interfaces.
     */
    public final int kind;

    DispatchAdapterLibrary(int kind) {
        this.kind = kind;
    }

    @Override
    public List getComponents(ComponentRegistrar registrar) {
        // Returns the registrar's own component list for every kind.
        return registrar.getComponents();
    }

    @Override
    public Object apply(Object input) {
        // Kind 14 returns null, kind 20 maps a cursor to transport contexts, and every other kind
        // treats the input as a cursor and reports whether it has rows.
        int currentKind = kind;
        boolean found = false;
        switch (currentKind) {
            case 14:
                {
                    List list = (List) input;
                    StateValue initial = StateValues.INITIAL;
                    return null;
                }
            case 20:
                {
                    Cursor cursor = (Cursor) input;
                    ArrayList list = new ArrayList<>();
                    // Columns: 1 = backend name, 2 = priority, 3 = Base64-encoded extras
                    while (cursor.moveToNext()) {
                        // A fresh builder is made for each row, so no field carries over from the
                        // previous row.
                        TransportContextBuilder builder = TransportContext.builder();
                        String backendName = cursor.getString(1);
                        // A null backend name aborts the whole mapping with NullPointerException,
                        // so no partial list is returned.
                        if (backendName == null) {
                            throw new NullPointerException("Null backendName");
                        }
                        builder.backendName = backendName;
                        // Turns the stored int back into a priority through PriorityMapping.
                        builder.priority = PriorityMapping.fromValue(cursor.getInt(2));
                        String encodedExtras = cursor.getString(3);
                        // Null extras stay null. Otherwise the text is decoded with Base64 flags
                        // 0, the default alphabet.
                        builder.extras = encodedExtras == null ? null : Base64.decode(encodedExtras, 0);
                        list.add(builder.build());
                    }
                    return list;
                }
            default:
                // Any row gives true. An empty cursor returns found, which is still false.
                return ((Cursor) input).getCount() > 0 ? true : found;
        }
    }

    @Override
    public Extractor[] createModules() {
        // Each call returns a new one-element array holding a new extractor, so calls never share
        // an instance. Kinds other than 7 to 11 get the WAV extractor.
        switch (kind) {
            case 7:
                return new Extractor[]{new Ac3Extractor()};
            case 8:
                return new Extractor[]{new Ac4Extractor()};
            case 9:
                return new Extractor[]{new AdtsExtractor()};
            case 10:
                return new Extractor[]{new PsExtractor()};
            case 11:
                return new Extractor[]{new TsExtractor()};
            default:
                return new Extractor[]{new WavExtractor()};
        }
    }

    @Override
    public int codecPriority(Object input) {
        int currentKind = kind;
        CodecInfo codecInfo = (CodecInfo) input;
        switch (currentKind) {
            // For kind 16, a name starting with "OMX.google" or "c2.android" scores 1. The exact
            // raw decoder name scores -1 only below SDK 26 and 0 from 26 on. Every other name
            // scores 0.
            case 16:
                {
                    String name = codecInfo.name;
                    return !name.startsWith("OMX.google") && !name.startsWith("c2.android")
                            ? DeviceInfo.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0 : 1;
                }
            default:
                // Only the "OMX.google" prefix ranks here, so a "c2.android" name scores 0 under
                // this kind.
                return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
        }
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // Every case acts only when enabled is true, so a false call does nothing and no flag is
        // cleared here.
        switch (kind) {
            case 0:
                if (enabled) {
                    AppContextHolder.featureEnabled = true;
                }
                return;
            case 1:
                // Skipped once ErrorLogger marks the class as crashing. Any Throwable that escapes
                // the inner catch is passed to ErrorLogger.handle with that class.
                if (enabled && !ErrorLogger.isCrashing(BackgroundSetup.class)) {
                    try {
                        try {
                            // The inner catch drops any Exception from getting the executor or
                            // submitting the task, so only non-Exception Throwables reach the
                            // outer handler.
                            AppContextHolder.getExecutor().execute(new SdkTask(4));
                        } catch (Exception e) {
                            AppContextHolder instance = AppContextHolder.INSTANCE;
                        }
                    } catch (Throwable e) {
                        ErrorLogger.handle(BackgroundSetup.class, e);
                    }
                }
                return;
            case 2:
                if (enabled) {
                    MonitoringFeature instance = MonitoringFeature.INSTANCE;
                    if (!ErrorLogger.isCrashing(MonitoringFeature.class)) {
                        try {
                            // The flag is set before start, so it already reads true while start
                            // runs and stays true if start throws.
                            MonitoringFeature.enabled = true;
                            MonitoringFeature.INSTANCE.start();
                        } catch (Throwable e) {
                            ErrorLogger.handle(MonitoringFeature.class, e);
                        }
                    }
                }
                return;
            case 3:
                if (enabled) {
                    IndexingFeature instance = IndexingFeature.INSTANCE;
                    if (!ErrorLogger.isCrashing(IndexingFeature.class)) {
                        try {
                            // The task is built outside the inner try, and submission exceptions
                            // are dropped silently.
                            SdkTask task = new SdkTask(12);
                            try {
                                AppContextHolder.getExecutor().execute(task);
                            } catch (Exception e) {}
                        } catch (Throwable e) {
                            ErrorLogger.handle(IndexingFeature.class, e);
                        }
                    }
                }
                return;
            case 4:
                if (enabled) {
                    TrackingFeature instance = TrackingFeature.INSTANCE;
                    if (!ErrorLogger.isCrashing(TrackingFeature.class)) {
                        try {
                            // Follows the same order as kind 2: set the flag, then start.
                            TrackingFeature.enabled = true;
                            TrackingFeature.INSTANCE.start();
                        } catch (Throwable e) {
                            ErrorLogger.handle(TrackingFeature.class, e);
                        }
                    }
                }
                return;
            case 5:
                if (enabled) {
                    SuggestionFeature instance = SuggestionFeature.INSTANCE;
                    if (!ErrorLogger.isCrashing(SuggestionFeature.class)) {
                        try {
                            // Sets the atomic flag before start, as in the other feature cases.
                            SuggestionFeature.enabled.set(true);
                            SuggestionFeature.start();
                        } catch (Throwable e) {
                            ErrorLogger.handle(SuggestionFeature.class, e);
                        }
                    }
                }
                return;
            default:
                // The default kind sends a GET for the settings path under the app id, with
                // SettingsCallback(0) given to the request.
                if (enabled) {
                    try {
                        // Lets the compiler accept the JSONException catch clause below
                        if (false) {
                            throw (JSONException) null;
                        }
                        Object[] args = new Object[1];
                        SettingsCallback callback = new SettingsCallback(0);
                        // The path is the app id followed by "/cloudbridge_settings"; for example,
                        // an id "123" gives "123/cloudbridge_settings".
                        ApiRequest request = new ApiRequest(null,
                                Strings.concat(AppContextHolder.getPathPrefix(), "/cloudbridge_settings"), null,
                                RequestMethod.GET, callback, null, 32, null);
                        args[0] = request;
                        LogCategory category = LogCategory.APP_EVENTS;
                        // The request is logged before send, so the log appears even if sending
                        // fails.
                        SdkLogger.Companion.log(category, "ga.d", " \n\nCreating Graph Request: \n=============\n%s\n\n ", args);
                        request.send();
                    } catch (JSONException e) {
                        // A JSONException is logged under the same tag with its description and is
                        // not rethrown.
                        Object[] args = new Object[1];
                        LogCategory category = LogCategory.APP_EVENTS;
                        args[0] = Exceptions.describe(e);
                        SdkLogger.Companion.log(category, "ga.d", " \n\nGraph Request Exception: \n=============\n%s\n\n ", args);
                    }
                }
                return;
        }
    }

    @Override
    public void updateTranslationX(ValueAnimator animator, View view) {
        // The animator must produce Float values, or the cast fails on every frame.
        view.setTranslationX((Float) animator.getAnimatedValue());
    }

    @Override
    public Object getComponentExecutor(ComponentScope scope) {
        // Kind 18 delegates to FirebaseInstallationsRegistrar with the scope. Kinds 25, 26 and 27
        // read holders a, c and b in that order. Every other kind returns the ImmediateExecutor
        // instance.
        switch (kind) {
            case 18:
                return FirebaseInstallationsRegistrar.a(scope);
            case 25:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 26:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 27:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                {
                    LazyValue lazyExecutor = ExecutorsRegistrar.a;
                    return ImmediateExecutor.INSTANCE;
                }
        }
    }

    @Override
    public void handleEvent(Event event) {}
}
