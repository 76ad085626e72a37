/*
 * Supplies one value, or performs one small action, per kind, so a single Function0 class can back
 * many lazy values and callbacks. invoke checks kind in order and returns the matching value:
 * session flags, tokens and ids, the current time in several units, service URLs, HandlerThreads
 * and Handlers, date formats, random ids and other objects. A few kinds instead release
 * connections, post an event or dismiss a dialog, and return Unit. Any kind not listed, including
 * negative ones, returns SystemClock.elapsedRealtime().
 */
package app.sing;

import android.app.Dialog;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.fenmevik.karaoke.data.common.ChatSocketManager;
import com.fenmevik.karaoke.data.common.EventBus;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.data.model.UserMeta;
import com.fenmevik.karaoke.data.routing.BaseUrlRouter;

import app.binding.view.DeviceInfo;
import app.binding.view.DialogUtils;
import app.binding.view.HandlerHolder;
import app.gift2.GiftPresentAdapter;
import app.network2.RoutingUrls;
import app.room.mini.MiniSessionStore;
import app.room.mini.RoomMiniSessionState;
import app.support.CompatUtils;
import events.AppEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import app.session.SessionManager;
import kotlin.Unit;
import user.SongRepository;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public final class ValueSupplier implements Function0 {

    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Seek timeline setting: the session's own UserMeta comes first, then the meta of the
        // session user. When neither gives a value, the feature is on by default.
        if (kind == 0) {
            UserMeta userMeta = SessionManager.getUserMeta();
            if (userMeta == null) {
                User user = SessionManager.getUser();
                userMeta = user != null ? user.getMeta() : null;
            }
            Boolean seekTimelineEnabled = userMeta != null ? userMeta.getSeekTimelineEnabled() : null;
            if (seekTimelineEnabled == null) {
                return Boolean.TRUE;
            }
            boolean enabled = seekTimelineEnabled.booleanValue();
            return Boolean.valueOf(enabled);
        }
        if (kind == 1) {
            return Boolean.TRUE;
        }
        if (kind == 2) {
            // Kinds 2, 11 and 15 all return wall clock milliseconds.
            return Long.valueOf(System.currentTimeMillis());
        }
        if (kind == 3) {
            return ((RoomMiniSessionState) MiniSessionStore.stateFlow.getValue()).isActive();
        }
        if (kind == 4) {
            // Each shutdown has its own try, so a failure releasing the chat socket still lets the
            // room realtime client reset. Errors go to CompatUtils.failureOf and are not rethrown.
            try {
                ChatSocketManager.Companion.getClass();
                ChatSocketManager.Companion.release();
            } catch (Throwable error) {
                CompatUtils.failureOf(error);
            }
            try {
                RoomRealtimeManager.Companion.getClass();
                RoomRealtimeManager.Companion.reset();
            } catch (Throwable error) {
                CompatUtils.failureOf(error);
            }
            return Unit.INSTANCE;
        }
        if (kind == 5) {
            EventBus.post(new AppEvent(9));
            return Unit.INSTANCE;
        }
        if (kind == 6) {
            return Unit.INSTANCE;
        }
        // userId defaults to 0, so kind 12 returns 0 rather than null when there is no session
        // user; kind 26 returns null in that case.
        int userId = 0;
        String url = null;
        // Kind 7 skips this whole block and is handled at the end of the method.
        if (kind != 7) {
            if (kind == 8) {
                return SessionManager.getToken();
            }
            if (kind == 9) {
                // A provided live URL is used only if normalizeUrl returns a non-null result. A
                // missing provider, a null URL or a null normalization falls back to
                // RoutingUrls.liveBaseUrl.
                Function0 liveUrlProvider = RoomRealtimeManager.sharedClient;
                if (liveUrlProvider != null) {
                    String rawUrl = (String) liveUrlProvider.invoke();
                    if (rawUrl != null) {
                        BaseUrlRouter.utils.getClass();
                        url = BaseUrlRouter.UrlUtilsKt.normalizeUrl(rawUrl, null);
                        if (url != null) {
                            return url;
                        }
                    }
                }
                url = RoutingUrls.liveBaseUrl;
                return url;
            }
            if (kind == 10) {
                return SessionManager.getToken();
            }
            if (kind == 11) {
                return Long.valueOf(System.currentTimeMillis());
            }
            if (kind == 12) {
                User user = SessionManager.getUser();
                if (user != null) {
                    userId = user.getId();
                }
                return Integer.valueOf(userId);
            }
            if (kind == 13) {
                // Kinds 13 and 14 return unstarted threads, so the caller must start them before
                // using their looper; kind 18 starts its thread before returning.
                return new HandlerThread("ExoMedia_Repeater_HandlerThread");
            }
            if (kind == 14) {
                return new HandlerThread("ExoMedia_StopWatch_HandlerThread");
            }
            if (kind == 15) {
                return Long.valueOf(System.currentTimeMillis());
            }
            if (kind == 16) {
                return (SongRepository) SessionManager.getService(SongRepository.class);
            }
            if (kind == 17) {
                Dialog dialog = DialogUtils.currentDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            }
            if (kind == 18) {
                HandlerThread handlerThread = new HandlerThread("LixiCountdownScheduler");
                handlerThread.start();
                return handlerThread;
            }
            if (kind == 19) {
                // Each call builds a new Handler on the looper of the shared worker HandlerThread
                // held by HandlerHolder.
                return new Handler(((HandlerThread) HandlerHolder.workerHandler.getValue()).getLooper());
            }
            if (kind == 20) {
                // The pattern writes a literal Z rather than the zone, so the formatter is set to
                // UTC to make that letter true. Kind 20 prints six fractional digits and kind 21
                // prints three, and each call returns a new formatter.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                return simpleDateFormat;
            }
            if (kind == 21) {
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                simpleDateFormat2.setTimeZone(TimeZone.getTimeZone("UTC"));
                return simpleDateFormat2;
            }
            if (kind == 22) {
                return Boolean.TRUE;
            }
            if (kind == 23) {
                String string = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                return string;
            }
            if (kind == 24) {
                return new GiftPresentAdapter(null, 1, null);
            }
            if (kind == 25) {
                // Seconds come from integer division, which truncates: 12,999 ms gives 12.
                return Long.valueOf(System.currentTimeMillis() / 1000);
            }
            if (kind == 26) {
                User user2 = SessionManager.getUser();
                return user2 != null ? Integer.valueOf(user2.getId()) : null;
            }
            if (kind != 27) {
                if (kind == 28) {
                    return Long.valueOf(System.currentTimeMillis() / 1000);
                }
                // Fallback for every other kind: milliseconds since boot, which keeps counting in
                // deep sleep and does not jump when the wall clock is changed.
                return Long.valueOf(SystemClock.elapsedRealtime());
            }
            DeviceInfo.util.getClass();
            return DeviceInfo.Helper.getDeviceId(null);
        }
        // Kind 7 mirrors kind 9 for the chat connection: a normalized URL from
        // ChatSocketManager.sharedHandler, or else RoutingUrls.ioBaseUrl.
        Function0 chatUrlProvider = ChatSocketManager.sharedHandler;
        if (chatUrlProvider != null) {
            String rawUrl = (String) chatUrlProvider.invoke();
            if (rawUrl != null) {
                BaseUrlRouter.utils.getClass();
                url = BaseUrlRouter.UrlUtilsKt.normalizeUrl(rawUrl, null);
                if (url != null) {
                    return url;
                }
            }
        }
        url = RoutingUrls.ioBaseUrl;
        return url;
    }
}
