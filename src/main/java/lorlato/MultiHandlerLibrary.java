// The cases of MultiHandler that drive LIBRARY internals (fragment and appcompat internals, Play services client and
// measurement/ML Kit protobuf, ExtendedFloatingActionButton, AXEmojiView, profileinstaller, camera2 sessions, Tink
// providers, Play Asset Delivery's dependency graph, an analytics SDK, ...), which R8 had merged into MultiHandler and
// that nothing in the app creates (the app creates only kind 14, with a SongbookFragment), moved out verbatim; not
// built, see README. setDuetVocalTap (RoomActivity's duet vocal tap) moved with them: no kind and no caller reach it.
package lorlato;

import activityresult.ActivityOutcome;
import activityresult.RegistryOwner;
import activityresult.ResultCallback;
import analytics.AnalyticsConfig;
import analytics.AnalyticsService;
import analytics.LogChannel;
import analytics.NetworkCallback;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import androidx.appcompat.app.g0_2;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.l0_2;
import androidx.fragment.app.m0_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import api.signin.internal.ConnectionHandler;
import api.signin.internal.Invoker;
import app.dispatch.DirectCaptureSession;
import app.dispatch.HandlerHolder;
import app.dispatch.HandlerParams;
import app.dispatch3.HostedFragment;
import app.dispatch6.DispatchSettings;
import app.dispatch6.ProcessLock;
import app.util.BaseFactory;
import app.util.ClockFactory;
import app.util.CombinedFactory;
import app.util.CompositeStateProvider;
import app.util.ConfigFactory;
import app.util.ContextHolder;
import app.util.ControllerBinder;
import app.util.ControllerFactory;
import app.util.CoreFactory;
import app.util.DelegateWrapperFactory;
import app.util.DispatcherFactory;
import app.util.ExecutorProviders;
import app.util.HandlerFactory;
import app.util.ListenerFactory;
import app.util.ManagerFactory;
import app.util.ModuleDataFactory;
import app.util.ModuleHolder;
import app.util.ModuleStateFactory;
import app.util.QueueFactory;
import app.util.ReaderFactory;
import app.util.ResourceFactory;
import app.util.RootFactory;
import app.util.SessionFactory;
import app.util.SharedFactory;
import app.util.StateFactory;
import app.util.SyncFactory;
import app.util.TaskFactory;
import app.util.WriterFactory;
import binder.BaseProxy;
import camerasupport.LegacyCaptureSession;
import collect.DataSink;
import com.aghajari.emojiview.view.AXEmojiImageView;
import com.google.android.gms.internal.cast.h0_2;
import com.google.android.gms.internal.cast.r_2;
import com.google.android.gms.internal.measurement.d6_2;
import com.google.android.gms.internal.measurement.e7_2;
import com.google.android.gms.internal.measurement.h8_2;
import com.google.android.gms.internal.measurement.o6_2;
import com.google.android.gms.internal.measurement.p6_2;
import com.google.android.gms.internal.measurement.ub_2;
import com.google.android.gms.internal.measurement.w7_2;
import com.google.android.gms.internal.measurement.wb_2;
import com.google.android.gms.internal.mlkit_vision_mediapipe.e4_2;
import com.google.android.gms.internal.mlkit_vision_mediapipe.n4_2;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import duet.TapToggle;
import emojiconfig.EmojiConfig;
import app.emoji.EditTextHelper;
import emojilistener.EmojiClickListener;
import emojimodel.EmojiSprite;
import engine.EngineCreator;
import engine.EngineDefaults;
import engine.LogSource;
import engine.ProviderLookup;
import errors.ErrorHandler;
import factory.InstanceCreator;
import failure.Failures;
import fonts.FontCallback;
import gmsclient.ClientApi;
import gmsclient.RemoteClient;
import gmsclient.RemoteService;
import gmsclient.TaskCallbackBinder;
import gmscommon.ClientCall;
import gmscommon.Preconditions;
import gmscommon.ServiceConnectionClient;
import hooks.StateHook;
import host.CompletionListener;
import inject.CachedProvider;
import inject.DelegateProvider;
import inject.ModuleInstanceFactory;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import logging.LogSink;
import menu.MenuCallback;
import menu.MenuModel;
import profile.DiagnosticsListener;
import runtime.Result;
import runtime.Unit;
import shared.SizeSpec;
import shared.ValueContainer;
import storage.StoreProvider;
import tasks.ResultSource;
import textstyle.TextStyleHelper;
import transform.Mapper;

/**
 * One object serves many unrelated callback interfaces. kind records which constructor ran, and
 * target holds that constructor's object. Most methods cast target to the one type they need, so
 * calling a method meant for another kind fails with ClassCastException.
 */
final class MultiHandlerLibrary implements ProviderLookup, SizeSpec, MenuCallback, Mapper, ResultCallback,
        CompletionListener, Invoker, e4_2, DiagnosticsListener, TapToggle, InstanceCreator, EmojiClickListener,
        DataSink, LogSink, StateHook, FontCallback, ClientCall, wb_2, NetworkCallback, ErrorHandler {
    /**
     * Set by each shown constructor to 0, 1, 10, 11 or 12, and read by no method here. Which
     * behaviour runs depends only on the interface method that is called.
     */
    public final int kind;
    /**
     * The type depends on the constructor: a String[] for kind 10, a HashMap from type to value
     * for 0, the cached root provider for 11, the output object for 12, and a capture-session
     * wrapper for 1.
     */
    public final Object target;

    /**
     * Kind 10: target is the string array that accept writes into the parcel.
     */
    public MultiHandlerLibrary(ClientApi api, String[] values) {
        this.kind = 10;
        this.target = values;
    }

    /**
     * Kind 0: maps each registered type to one value. Example: priorities 1 then 5 keep the 5
     * entry, and so do 5 then 1. On equal priority the entry met later wins, so ties follow the
     * Set's iteration order.
     */
    public MultiHandlerLibrary(Set set) {
        this.kind = 0;
        this.target = new HashMap<>();
        // Holds, for each key of target, the priority of the value currently kept. Each later
        // duplicate is compared against the winner so far. Example: priorities 3, 1, 5 for one
        // type keep 3, skip 1, then replace it with 5.
        HashMap priorities = new HashMap<>();
        // The unchecked cast means the first element that is not a RegistrationEntry throws
        // ClassCastException. An empty set leaves target an empty map.
        for (RegistrationEntry entry : (Set<RegistrationEntry>) set) {
            Class type = entry.type;
            int priority = entry.priority;
            // Keep the registration with the highest priority per type
            if (((HashMap) this.target).containsKey(type)) {
                // priorities is written together with target, so any type already in target has a
                // stored priority here.
                Integer existing = (Integer) priorities.get(type);
                Preconditions.i(existing);
                // Only a strictly lower priority is skipped. An equal one falls through and
                // replaces the earlier value.
                if (priority < existing.intValue()) {
                    continue;
                }
            }
            ((HashMap) this.target).put(type, entry.value);
            priorities.put(type, priority);
        }
    }

    @Override
    public n4_2 a(Class cls) {
        for (int i = 0; i < 2; i++) {
            e4_2 factory = ((e4_2[]) this.target)[i];
            if (factory.c(cls)) {
                return factory.a(cls);
            }
        }
        // Reached only when neither factory's c gave true. The message ends with the binary class
        // name, for example "...message type: java.lang.String".
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(cls.getName()));
    }

    @Override
    public final void accept(Object client, Object resultSource) {
        // The array is written after r_2.b has been handed the parcel and callback, and transact
        // follows with code 5. Parcel data is read back in write order, so reordering these three
        // steps changes what the receiving side sees.
        String[] values = (String[]) this.target;
        ServiceConnectionClient connectionClient = (RemoteClient) client;
        ResultSource source = (ResultSource) resultSource;
        TaskCallbackBinder callback = new TaskCallbackBinder(source);
        // The service must be a RemoteService, or the cast throws before any parcel is obtained.
        BaseProxy proxy = (RemoteService) connectionClient.getService();
        Parcel parcel = proxy.obtainData();
        r_2.b(parcel, callback);
        parcel.writeStringArray(values);
        proxy.transact(parcel, 5);
    }

    @Override
    public final Object apply(Object obj) {
        // The registry of the host, fragment.v, is preferred when the host implements
        // RegistryOwner. A null host fails the instanceof test and so also takes the fallback
        // through d0().j. obj is ignored.
        androidx.fragment.app.s_2 fragment = (HostedFragment) this.target;
        b0_2 host = fragment.v;
        if (host instanceof RegistryOwner) {
            return ((RegistryOwner) host).getRegistry();
        }
        return fragment.d0().j;
    }

    /**
     * Runs target synchronously on the calling thread, and the completion value is ignored.
     */
    @Override
    public final void onComplete(Object obj) {
        ((Runnable) this.target).run();
    }

    @Override
    public boolean c(Class cls) {
        // The same two-element scan as a(Class), but it only reports whether either factory
        // accepted. a(cls) throws exactly when this returns false, provided both factories answer
        // c the same way each time.
        for (int i = 0; i < 2; i++) {
            if (((e4_2[]) this.target)[i].c(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object create() {
        // Each call builds a new ProcessLock from the container's seven slots, first to seventh in
        // order. Every slot must hold the type named in its cast.
        ValueContainer container = (ValueContainer) this.target;
        return new ProcessLock((StoreProvider) container.first, (StoreProvider) container.second,
                (StoreProvider) container.third, (StoreProvider) container.fourth, (DispatchSettings) container.fifth,
                (DispatchSettings) container.sixth, (HandlerHolder) container.seventh);
    }

    /**
     * Both connection callbacks forward to the same ConnectionHandler. The bundle is dropped here,
     * while the suspension cause below is passed through as given.
     */
    @Override
    public final void onConnected(Bundle bundle) {
        ((ConnectionHandler) this.target).handleConnected();
    }

    @Override
    public final void onProfileCompressed() {
        // Logs at debug level and changes no state.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        ((ConnectionHandler) this.target).handleSuspended(cause);
    }

    @Override
    public final boolean onEmojiLongClick(View view, EmojiSprite emojiSprite, boolean fromEmojiInfo) {
        EmojiConfig emojiConfig = (EmojiConfig) this.target;
        // The variant popup is considered only when there is a view to anchor it and a popup
        // exists. The listener below is consulted either way.
        if (view != null && emojiConfig.variantPopup != null) {
            // The copy climbs parent links to the root sprite, so emojiSprite itself still reaches
            // the popup. A sprite with no parent is its own root.
            EmojiSprite emojiSprite3 = emojiSprite;
            // Walk up to the base emoji to see whether it has variants
            while (true) {
                EmojiSprite parent = emojiSprite3.parent;
                if (parent == null) {
                    break;
                } else {
                    emojiSprite3 = parent;
                }
            }
            boolean fromEmojiInfo2 = fromEmojiInfo;
            // Only the root's variants decide. Pressing a child sprite whose root has variants
            // still opens the popup, anchored on view and given the child.
            if (!emojiSprite3.variants.isEmpty()) {
                // A non-null view that is not an AXEmojiImageView throws here.
                emojiConfig.variantPopup.show((AXEmojiImageView) view, emojiSprite, fromEmojiInfo2);
            }
        }
        // The return value comes only from the listener. With none set, false is returned even
        // after the popup was shown.
        EmojiClickListener listener = emojiConfig.listener;
        if (listener != null) {
            return listener.onEmojiLongClick(view, emojiSprite, fromEmojiInfo);
        }
        return false;
    }

    /**
     * Width and height both report the collapsed size, so the collapsed shape is square.
     */
    @Override
    public final int getHeight() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }

    /**
     * Start and end use the same collapsed padding.
     */
    @Override
    public final int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    @Override
    public final int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    @Override
    public final int getWidth() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }

    @Override
    public final void onInstallResult(int resultCode, Object obj) {
        String str;
        switch (resultCode) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            // There is no case 9, so code 9 or any unlisted code logs an empty message at debug
            // level and is still stored as the result code.
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Only these codes log obj as a Throwable, so for them obj must be a Throwable or null.
        if (resultCode == 7 || resultCode == 8 || resultCode == 6) {
            // For example, code 7 logs RESULT_IO_EXCEPTION at error level with obj's stack trace
            // attached. A null obj logs the message alone.
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    /**
     * Any Throwable from the native call is caught and logged rather than thrown. Example: a
     * failure with no message while enabling logs "duet_vocal_tap_failed enabled=true
     * error=IllegalStateException". Turning off still records duet_tap_off even after a failure,
     * and the final line is always logged.
     */
    public void setDuetVocalTap(boolean enable) {
        RoomActivity activity = (RoomActivity) this.target;
        Object outcome;
        try {
            activity.nativeSetGartaLinV2VocalTap(enable);
            outcome = Unit.a;
        } catch (Throwable e) {
            outcome = Failures.failureOf(e);
        }
        Throwable error = Result.a(outcome);
        if (error != null) {
            StringBuilder builder = new StringBuilder("duet_vocal_tap_failed enabled=").append(enable).append(" error=");
            String message = error.getMessage();
            // A message, when present, replaces the class name. For example, new
            // IllegalStateException("busy") while disabling logs "duet_vocal_tap_failed
            // enabled=false error=busy".
            RoomActivity.logRoomEvent(builder.append(message == null ? error.getClass().getSimpleName() : message).toString());
        }
        if (!enable) {
            activity.duetVocalBuffer.record("duet_tap_off");
        }
        RoomActivity.logRoomEvent("duet_vocal_tap enabled=" + enable);
    }

    @Override
    public final void onResult(Object result) {
        ActivityOutcome outcome = (ActivityOutcome) result;
        l0_2 fragmentManager = (l0_2) this.target;
        // Each result removes the oldest pending launch record from G, so results are matched to
        // launches by order. An empty G yields null, and the result is dropped after the warning.
        m0_2 launchInfo = (m0_2) fragmentManager.G.pollFirst();
        if (launchInfo == null) {
            // this is the handler, so the warning names this object, not the fragment manager.
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String who = launchInfo.a;
        int requestCode = launchInfo.b;
        // The fragment is found again by its who key. One removed since the launch gives null, and
        // the result is logged and dropped.
        androidx.fragment.app.s_2 fragment = fragmentManager.c.d(who);
        if (fragment == null) {
            h0_2.r("Intent Sender result delivered for unknown Fragment ", who, "FragmentManager");
            return;
        }
        // The request code comes from the launch record, while the result code and data come from
        // the outcome.
        fragment.D(requestCode, outcome.resultCode, outcome.data);
    }

    @Override
    public final void onEmojiTouched(View view, EmojiSprite emojiSprite, boolean fromGroup, boolean fromRecent) {
        EmojiConfig emojiConfig = (EmojiConfig) this.target;
        // A touch is ignored while a variant popup is showing, unless it comes from the recent
        // list. For example, fromRecent false with the popup open does nothing, and the listener
        // is not called either.
        if (fromRecent || emojiConfig.variantPopup == null || !emojiConfig.variantPopup.isShowing) {
            // Touches from the recent list are not added to the recents again, but the variant
            // record below is updated in every case.
            if (!fromRecent) {
                emojiConfig.recentEmojis.addRecent(emojiSprite);
            }
            EditText editText = emojiConfig.editText;
            // With no EditText bound, the emoji is recorded but not inserted anywhere.
            if (editText != null) {
                EditTextHelper.insertEmoji(editText, emojiSprite);
            }
            emojiConfig.variantEmojis.addVariant(emojiSprite);
            // dismiss runs whenever a popup exists, even one that is not showing.
            if (emojiConfig.variantPopup != null) {
                emojiConfig.variantPopup.dismiss();
            }
            if (emojiConfig.listener != null) {
                emojiConfig.listener.onEmojiTouched(view, emojiSprite, fromGroup, fromRecent);
            }
        }
    }

    @Override
    public final void onNetworkResponse(String str, int status, Throwable th, byte[] bArr, Map map) {
        ((AnalyticsService) this.target).handleResponse(str, status, th, bArr, map);
    }

    /**
     * The message body sits between the o calls carrying 3 and 4, so the three calls must keep
     * this order.
     */
    public final void serializeGroupTo(int fieldNumber, Object value, h8_2 schema) throws p6_2 {
        // Both casts fail with ClassCastException if target is not an o6_2 or value is not a w7_2.
        // schema.e gets output.a, which is this handler when the kind 12 constructor linked them.
        o6_2 output = (o6_2) this.target;
        w7_2 message = (w7_2) value;
        output.o(fieldNumber, 3);
        schema.e(message, output.a);
        output.o(fieldNumber, 4);
    }

    @Override
    public final void collect(Serializable errataData) {
        ((ArrayList) this.target).add((byte[]) errataData);
    }

    @Override
    public final void onFontLoaded(Typeface typeface) {
        TextStyleHelper helper = (TextStyleHelper) this.target;
        // recalculate(false) runs only when setTypeface returns true. A false return skips the
        // recalculation.
        if (helper.setTypeface(typeface)) {
            helper.recalculate(false);
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        // Returns false for every item and reads neither argument.
        return false;
    }

    /**
     * For ERROR and WARN, serviceSide wins over clientSide, and the internal channel is used only
     * when both are false. Example: ERROR with serviceSide false and clientSide true goes to
     * error. Levels other than the four named go to info.
     */
    public void logMessage(ub_2 level, String message, List args, boolean serviceSide, boolean clientSide) {
        LogSource source = (AnalyticsConfig) this.target;
        LogChannel channel;
        switch (level) {
            case DEBUG:
                channel = source.getLogs().debug;
                break;
            case ERROR:
                if (serviceSide) {
                    channel = source.getLogs().serviceError;
                    break;
                }
                if (!clientSide) {
                    channel = source.getLogs().internalError;
                    break;
                }
                channel = source.getLogs().error;
                break;
            case WARN:
                if (serviceSide) {
                    channel = source.getLogs().serviceWarning;
                    break;
                }
                if (!clientSide) {
                    channel = source.getLogs().internalWarning;
                    break;
                }
                channel = source.getLogs().warning;
                break;
            case VERBOSE:
                channel = source.getLogs().verbose;
                break;
            default:
                channel = source.getLogs().info;
                break;
        }
        // Only one to three args are forwarded. Zero or more than three log the message alone and
        // drop the args. Example: [a, b] becomes logWithTwoArgs(a, b, message), with the message
        // last.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(message);
                    return;
                }
                // With three args the message goes first, unlike the one- and two-arg forms, which
                // put it last. For example, [a, b, c] becomes logWithThreeArgs(message, a, b, c).
                // A null args throws when its size is read above.
                channel.logWithThreeArgs(message, args.get(0), args.get(1), args.get(2));
                return;
            }
            channel.logWithTwoArgs(args.get(0), args.get(1), message);
            return;
        }
        channel.logWithArg(args.get(0), message);
    }

    @Override
    public Object lookup(String name) throws GeneralSecurityException {
        // Providers are tried in this fixed order. Security.getProvider returns null for a name
        // that is not installed, and such names are skipped.
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        EngineDefaults defaults = EngineDefaults.DEFAULT;
        ArrayList list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                list.add(provider);
            }
        }
        // Only the first failure is kept. For example, if the first provider throws and the second
        // succeeds, the second's instance is returned and the exception is discarded.
        Exception firstError = null;
        // Try each available provider, keeping the first failure as the cause
        for (Provider provider : (ArrayList<Provider>) list) {
            try {
                return ((EngineCreator) this.target).newInstance(name, provider);
            } catch (Exception e) {
                if (firstError == null) {
                    firstError = e;
                }
            }
        }
        // Reached when no listed provider is installed, with a null cause, or when every installed
        // one threw, with the first failure as cause.
        throw new GeneralSecurityException("No good Provider found.", firstError);
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.target;
        // Both dimensions use the collapsed size, matching getWidth and getHeight. A new params
        // object is made on each call.
        return new ViewGroup.LayoutParams(button.getCollapsedSize(), button.getCollapsedSize());
    }

    public final void serializeFieldTo(int fieldNumber, Object value, h8_2 schema) throws p6_2 {
        // Unlike serializeGroupTo, there is no closing call: o with 2, then n with the message's
        // a(schema), then the body. value must also be a d6_2, or the cast throws.
        o6_2 output = (o6_2) this.target;
        w7_2 message = (w7_2) value;
        output.o(fieldNumber, 2);
        output.n(((d6_2) message).a(schema));
        schema.e(message, output.a);
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        g0_2 actionBar = (g0_2) this.target;
        Window.Callback callback = actionBar.b;
        // When actionBar.a.a.p() is true, the panel is reported closed with id 108 and nothing
        // more happens. Otherwise onMenuOpened with 108 is called only if onPreparePanel with id 0
        // returns true.
        if (actionBar.a.a.p()) {
            callback.onPanelClosed(108, menu);
            return;
        }
        if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    @Override
    public void onError(Throwable error) {}

    // Wires the dependency graph; the delegate providers close its cycles
    public MultiHandlerLibrary(ContextHolder module) {
        this.kind = 11;
        // This one holder is passed to every factory that takes the module, so all providers share
        // it.
        ModuleHolder moduleHolder = new ModuleHolder(module);
        // Providers are built bottom-up, each after those it takes. The two delegate providers are
        // the only ones passed on before they have a target.
        CachedProvider baseProvider = CachedProvider.wrap(new BaseFactory(moduleHolder));
        CachedProvider coreProvider = CachedProvider.wrap(new CoreFactory(moduleHolder, baseProvider));
        CachedProvider sharedProvider = CachedProvider.wrap(SharedFactory.INSTANCE);
        CachedProvider combinedProvider = CachedProvider.wrap(new CombinedFactory(coreProvider, baseProvider));
        CachedProvider moduleStateProvider = CachedProvider.wrap(
                new ModuleStateFactory(moduleHolder, sharedProvider, combinedProvider));
        CachedProvider moduleDataProvider = CachedProvider.wrap(new ModuleDataFactory(moduleHolder));
        // Created empty and handed to TaskFactory, SyncFactory and others long before it is filled
        // with stateProvider, so none of them can reach the state until that assignment.
        DelegateProvider stateDelegate = new DelegateProvider();
        CachedProvider executorProvider = CachedProvider.wrap(ExecutorProviders.INSTANCE);
        CachedProvider taskProvider = CachedProvider.wrap(
                new TaskFactory(coreProvider, stateDelegate, sharedProvider, executorProvider));
        // Also starts empty. SyncFactory, SessionFactory and ControllerFactory receive it, and it
        // is filled with managerProvider before sessionProvider is built.
        DelegateProvider managerDelegate = new DelegateProvider();
        CachedProvider syncProvider = CachedProvider.wrap(
                new SyncFactory(coreProvider, stateDelegate, managerDelegate, sharedProvider, combinedProvider));
        CachedProvider readerProvider = CachedProvider.wrap(new ReaderFactory(coreProvider));
        CachedProvider writerProvider = CachedProvider.wrap(new WriterFactory(coreProvider));
        CachedProvider compositeProvider = CachedProvider.wrap(new CompositeStateProvider(coreProvider, stateDelegate,
                taskProvider, executorProvider, sharedProvider, combinedProvider));
        CachedProvider listenerProvider = CachedProvider.wrap(new ListenerFactory(coreProvider, stateDelegate));
        CachedProvider queueProvider = CachedProvider.wrap(
                new QueueFactory(coreProvider, stateDelegate, taskProvider, executorProvider, sharedProvider));
        CachedProvider wrapperProvider = CachedProvider.wrap(new DelegateWrapperFactory(stateDelegate));
        CachedProvider handlerProvider = CachedProvider.wrap(
                new HandlerFactory(taskProvider, coreProvider, wrapperProvider));
        CachedProvider dispatcherProvider = CachedProvider.wrap(new DispatcherFactory(taskProvider, stateDelegate,
                syncProvider, readerProvider, writerProvider, compositeProvider, listenerProvider, queueProvider,
                handlerProvider));
        CachedProvider configProvider = CachedProvider.wrap(ConfigFactory.INSTANCE);
        CachedProvider clockProvider = CachedProvider.wrap(ClockFactory.INSTANCE);
        CachedProvider managerProvider = CachedProvider.wrap(new ManagerFactory(moduleHolder, taskProvider,
                dispatcherProvider, stateDelegate, sharedProvider, configProvider, executorProvider, clockProvider,
                combinedProvider));
        // Each delegate may be assigned once. managerProvider needs stateDelegate, and
        // stateProvider, through sessionProvider, needs managerDelegate. The delegates are what
        // let these two depend on each other.
        if (managerDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        managerDelegate.delegate = managerProvider;
        CachedProvider sessionProvider = CachedProvider.wrap(new SessionFactory(moduleDataProvider, managerDelegate,
                sharedProvider, moduleHolder, baseProvider, executorProvider, combinedProvider));
        CachedProvider stateProvider = CachedProvider.wrap(
                new StateFactory(moduleHolder, moduleStateProvider, sessionProvider));
        if (stateDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        stateDelegate.delegate = stateProvider;
        CachedProvider instanceProvider = CachedProvider.wrap(new ModuleInstanceFactory(moduleHolder));
        CachedProvider controllerProvider = CachedProvider.wrap(new ControllerFactory(coreProvider, stateDelegate,
                managerDelegate, instanceProvider, taskProvider, sharedProvider, configProvider, executorProvider,
                combinedProvider));
        // The new ControllerBinder is not stored anywhere here.
        new ControllerBinder(controllerProvider, moduleHolder);
        CachedProvider resourceProvider = CachedProvider.wrap(new ResourceFactory(moduleHolder));
        // Kind 11: target is the cached root provider.
        this.target = CachedProvider.wrap(
                new RootFactory(moduleHolder, coreProvider, controllerProvider, resourceProvider));
    }

    /**
     * Kind 12: links both ways, since output.a points back here. A null output throws before
     * anything is assigned.
     */
    public MultiHandlerLibrary(o6_2 output) {
        this.kind = 12;
        Charset charset = e7_2.a;
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.target = output;
        // This replaces whatever output.a held. From then on, serializeGroupTo and
        // serializeFieldTo pass this handler to schema.e as the output.
        output.a = this;
    }

    public MultiHandlerLibrary(CameraCaptureSession session, Handler handler) {
        this.kind = 1;
        // From API 28 the session is used directly and handler goes unused. Below 28 it is wrapped
        // together with the handler.
        if (Build.VERSION.SDK_INT >= 28) {
            // The second argument is null here, since the handler is not passed on from API 28 up.
            this.target = new DirectCaptureSession(session, null);
        } else {
            this.target = new LegacyCaptureSession(session, new HandlerParams(handler));
        }
    }
}
