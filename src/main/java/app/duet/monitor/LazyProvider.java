/*
 * Supplies the values behind lazily built properties: invoke switches on the kind fixed at
 * construction and either builds a fresh object, reads session state, or runs a side effect and
 * returns Unit. Kinds that build objects return a new instance on every call, so any caching is up
 * to whatever holds the provider. Kind 6 closes the active mini room session as its side effect.
 */
package app.duet.monitor;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import app.binding.view.SingleLiveEvent;
import app.network2.RemoteConfigRefresher;
import app.room.mini.MiniRoomBubble;
import app.room.mini.MiniSessionStore;
import app.room.mini.RoomMiniSessionState;

import com.fenmevik.karaoke.data.common.RecordingDownloader;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.data.routing.BaseUrlRouter;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.session.SessionManager;


/**
 * Value factories for lazily initialised properties, selected by kind.
 */
public final class LazyProvider implements Function0 {
    /**
     * Selects the branch of invoke; kinds with no case of their own, such as 10 or 15 to 20, fall
     * to the default and return the RemoteConfigRefresher.
     */
    public final int kind;

    public LazyProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kinds 0 and 7 return the current user's id boxed as an Integer, or null when
                // SessionManager has no current user.
                User user = SessionManager.getCurrentUser();
                if (user == null) return null;
                return Integer.valueOf(user.getId());
            }
            case 1: {
                return SessionManager.createDefault();
            }
            case 2: {
                return new SingleLiveEvent();
            }
            case 3: {
                return Unit.INSTANCE;
            }
            case 4: {
                return new SingleLiveEvent();
            }
            case 5: {
                return new SingleLiveEvent();
            }
            case 6: {
                RoomMiniSessionState value = (RoomMiniSessionState) MiniSessionStore.state.getValue();
                // The session is closed only when it is active and holds a positive room id; a
                // room id of 0 or less is left open, and Unit is returned either way.
                if (value.isActive()) {
                    int roomId = value.roomId;
                    if (roomId > 0) {
                        MiniSessionStore.close(roomId);
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                User user = SessionManager.getCurrentUser();
                if (user == null) return null;
                return Integer.valueOf(user.getId());
            }
            case 8: {
                return Unit.INSTANCE;
            }
            case 9: {
                Object object = null;
                try {
                    // Looks up the hidden getThreadSession method and opens it for reflective
                    // calls; if the lookup or setAccessible throws, the error is dropped and null
                    // is returned.
                    Method method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    method.setAccessible(true);
                    object = method;
                } catch (Throwable throwable) {
                }
                return object;
            }
            case 11: {
                return new RecordingDownloader();
            }
            case 12: {
                BaseUrlRouter router = (BaseUrlRouter) SessionManager.get(BaseUrlRouter.class);
                String url;
                // Resolved under the router lock, so the cached config and the active base URL are
                // read as one consistent pair.
                synchronized (router.lock) {
                    url = router.buildCandidates(router.cachedConfig, router.activeBaseUrl).activeIoUrl;
                }
                return url;
            }
            case 13: {
                BaseUrlRouter router = (BaseUrlRouter) SessionManager.get(BaseUrlRouter.class);
                String url;
                // Same locked read as kind 12, but picks the room socket URL from the built
                // candidates.
                synchronized (router.lock) {
                    url = router.buildCandidates(router.cachedConfig, router.activeBaseUrl).activeRoomSocketUrl;
                }
                return url;
            }
            case 14: {
                return Unit.INSTANCE;
            }
            case 21: {
                // Kind 21 handles timestamps with milliseconds and kind 22 the same pattern
                // without them; Locale.US keeps digits and fields independent of the device
                // locale.
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
            }
            case 22: {
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            }
            case 23: {
                return new SingleLiveEvent();
            }
            case 24: {
                return new SingleLiveEvent();
            }
            case 25: {
                return new SingleLiveEvent();
            }
            case 26: {
                return (BaseUrlRouter) SessionManager.get(BaseUrlRouter.class);
            }
            default: {
                return (RemoteConfigRefresher) SessionManager.get(RemoteConfigRefresher.class);
            }
        }
    }

    /**
     * Ignores the bubble argument and fixes the kind to 6, the mini session close.
     */
    public LazyProvider(MiniRoomBubble bubble) {
        this.kind = 6;
    }
}
