package logging;

import android.util.Log;

import com.fenmevik.karaoke.data.common.RoomSessionObserver;
import com.fenmevik.karaoke.data.common.SocketConnectionLifecycleObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Log sinks and observer filters of the realtime and account code, the body picked by kind:
 * 1 logs under "AccountStore", 8 under "RoomRealtimeManager", 9 under "ChatSocketManager"; 6 and 7
 * tell whether a room-state or socket observer has lost its owner, 10 whether a weak reference was
 * cleared (so the list drops it).
 */
public final class Logger2 implements Function1 {
    public final int kind;

    public Logger2(int kind) {
        this.kind = kind;
    }

    public final void log(String message) {
        invoke(message);
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 1:
                Log.i("AccountStore", (String) value);
                return Unit.INSTANCE;
            case 6:
                return ((RoomSessionObserver) value).owner.get() == null;
            case 7:
                return ((SocketConnectionLifecycleObserver) value).owner.get() == null;
            case 8:
                Log.i("RoomRealtimeManager", (String) value);
                return Unit.INSTANCE;
            case 9:
                Log.i("ChatSocketManager", (String) value);
                return Unit.INSTANCE;
            case 10:
                return ((java.lang.ref.WeakReference) value).get() == null;
            default:
                throw new IllegalArgumentException("Logger2 kind " + kind);
        }
    }
}
