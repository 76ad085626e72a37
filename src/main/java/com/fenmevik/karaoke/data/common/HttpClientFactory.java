/*
 * Builds Socket.IO client connections whose settings all come from one SocketConnectionConfig kept
 * for the factory's lifetime. Each openConnection call creates a fresh OkHttpClient with the
 * config's timeouts and retry flag. It then copies the config's socket options into IO.Options and
 * gives that client to Socket.IO for both WebSocket and HTTP polling traffic. The resulting Socket
 * is wrapped in a SocketConnection, and the factory keeps no per-connection state.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;

import okhttp3.OkHttpClient;


public final class HttpClientFactory implements RealtimeSocketFactory {
    /**
     * Read on every openConnection call, so all connections opened from one factory get identical
     * settings.
     */
    public final SocketConnectionConfig config;

    public HttpClientFactory() {
        // Mask 1 makes the three-argument constructor ignore the null and build a default
        // SocketConnectionConfig instead.
        this(null, 1, null);
    }

    public HttpClientFactory(SocketConnectionConfig socketConnectionConfig) {
        Intrinsics.checkNotNullParameter(socketConnectionConfig, "config");
        this.config = socketConnectionConfig;
    }

    public HttpClientFactory(SocketConnectionConfig socketConnectionConfig, int i11, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bit 1 of i11 is tested: when set, the given config is replaced by a default one;
        // otherwise it must be non-null or the next constructor throws.
        this((i11 & 1) != 0 ? new SocketConnectionConfig(false, false, null, false, false, false, 0, 0L, 0L, 0.0d, 0L, 0L, 0L, false, 16383, null) : socketConnectionConfig);
    }

    public final SocketConnection openConnection(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        SocketConnectionConfig socketConnectionConfig = this.config;
        builder.connectTimeout(socketConnectionConfig.connectTimeoutMs, TimeUnit.MILLISECONDS);
        builder.readTimeout(socketConnectionConfig.readTimeoutMs, TimeUnit.MILLISECONDS);
        builder.retryOnConnectionFailure(socketConnectionConfig.retryOnConnectionFailure);
        OkHttpClient httpClient = builder.build();
        IO.Options socketClientOptions = new IO.Options();
        String[] transports = socketConnectionConfig.transports;
        // Copied so the options hold their own transports array rather than the config's.
        Object copyOf = Arrays.copyOf(transports, transports.length);
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
        socketClientOptions.forceNew = socketConnectionConfig.forceNew;
        socketClientOptions.multiplex = socketConnectionConfig.multiplex;
        socketClientOptions.transports = (String[]) copyOf;
        socketClientOptions.upgrade = socketConnectionConfig.upgrade;
        socketClientOptions.rememberUpgrade = socketConnectionConfig.rememberUpgrade;
        socketClientOptions.reconnection = socketConnectionConfig.reconnection;
        socketClientOptions.reconnectionAttempts = socketConnectionConfig.reconnectionAttempts;
        socketClientOptions.reconnectionDelay = socketConnectionConfig.reconnectionDelayMs;
        socketClientOptions.reconnectionDelayMax = socketConnectionConfig.reconnectionDelayMaxMs;
        socketClientOptions.randomizationFactor = socketConnectionConfig.randomizationFactor;
        socketClientOptions.timeout = socketConnectionConfig.timeoutMs;
        // Using one client for both factories makes WebSocket and polling requests obey the same
        // connect and read timeouts and retry setting.
        socketClientOptions.webSocketFactory = httpClient;
        socketClientOptions.callFactory = httpClient;
        Socket socket;
        try {
            socket = IO.socket(url, socketClientOptions);
        } catch (URISyntaxException e11) {
            // A malformed url surfaces as an unchecked RuntimeException wrapping the
            // URISyntaxException.
            throw new RuntimeException(e11);
        }
        return new SocketConnection(socket);
    }
}
