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

import wy.d_2;
import wy.t_2;
import wy.w_2;
import wy.y_2;
import wy.z_2;

/**
 * Value factories for lazily initialised properties, selected by kind.
 */
public final class LazyProvider implements Function0 {
    public final int kind;

    public LazyProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Returns null when nobody is signed in, otherwise the user id boxed as an
                // Integer. Kind 7 does the same.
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
                // Closes the mini room only if it is active and its id is positive. An inactive
                // state or an id of 0 or below does nothing.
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
                    // Reflective lookup. Any failure returns null instead of throwing, so callers
                    // must handle null.
                    Method method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    method.setAccessible(true);
                    object = method;
                } catch (Throwable throwable) {
                }
                return object;
            }
            case 10: {
                Object object = null;
                try {
                    // Searches the return type of the method from v3.c_2.d for the four-argument
                    // beginTransaction. The result is null if either lookup fails or throws.
                    Method method = (Method) ((kotlin.Lazy) v3.c_2.d).getValue();
                    if (method != null) {
                        Class returnType = method.getReturnType();
                        if (returnType != null) {
                            Class[] parameterTypes = new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class};
                            object = returnType.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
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
                synchronized (router.lock) {
                    url = router.buildCandidates(router.cachedConfig, router.activeBaseUrl).activeRoomSocketUrl;
                }
                return url;
            }
            case 14: {
                return Unit.INSTANCE;
            }
            case 15: {
                // Splitting on '-' or '_': "17.0.2_8" gives name "17.0.2" and build 8. "17.0.2"
                // keeps the whole string with build -1. "1.8.0-b-1" has three parts, so it is also
                // kept whole with -1. A non-numeric build such as "17_ea" makes parseInt throw and
                // falls back to ws.a_2.d.
                String property = System.getProperty("java.version");
                Intrinsics.checkNotNullExpressionValue(property, "getProperty(...)");
                ws.a_2 version;
                try {
                    // Versions like "17.0.2_8" carry a build number after '-' or '_'
                    List list = cy.b0_2.N(property, new char[]{'-', '_'});
                    if (list.size() == 2) {
                        String name = (String) list.get(0);
                        String build = (String) list.get(1);
                        version = new ws.a_2(name, Integer.parseInt(build));
                    } else {
                        version = new ws.a_2(property, -1);
                    }
                } catch (Throwable throwable) {
                    version = ws.a_2.d;
                }
                return version;
            }
            case 16: {
                return z_2.b;
            }
            case 17: {
                return w_2.b;
            }
            case 18: {
                return t_2.b;
            }
            case 19: {
                return y_2.b;
            }
            case 20: {
                return d_2.b;
            }
            case 21: {
                // Locale.US keeps the digits ASCII on every device. The Z pattern writes the
                // offset as, for example, +0000.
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
            // Any kind outside 0 to 26 returns the RemoteConfigRefresher.
            default: {
                return (RemoteConfigRefresher) SessionManager.get(RemoteConfigRefresher.class);
            }
        }
    }

    /**
     * The bubble is ignored. This constructor always selects kind 6, which closes the active mini
     * room.
     */
    public LazyProvider(MiniRoomBubble bubble) {
        this.kind = 6;
    }
}
