/*
 * Base contract for an HTTP client. It has a timeout that starts at 5000 ms and a streaming flag
 * off by default. Subclasses supply suspending socket open and close and a WebSocket support
 * check.
 */
package app.engine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class HttpClientConfig {

    public static final Companion INSTANCE = new Companion(null);

    public long timeoutMillis = 5000;

    public boolean streaming;

    public abstract Object close(Continuation<? super Unit> continuation);

    public abstract Object openSocket(Continuation<? super Unit> continuation);

    public abstract boolean supportsWebSockets();

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {

        }
    }
}
