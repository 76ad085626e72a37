package app.engine;

import app.melvitia.ReadRequest;
import app.melvitia.WriteRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class HttpClientConfig {

    public static final Companion INSTANCE = new Companion(null);

    /**
     * The default timeout is 5000 ms, which is 5 seconds.
     */
    public long timeoutMillis = 5000;

    public boolean streaming;

    public abstract Object connectWebSocket(WriteRequest webSocketRequest);

    public abstract Object execute(ReadRequest httpRequest);

    /**
     * Callers should check this before calling connectWebSocket.
     */
    public abstract boolean supportsWebSockets();

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {

        }
    }
}
