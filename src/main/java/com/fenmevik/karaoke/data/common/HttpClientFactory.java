package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;


/**
 * Builds a new HTTP client and socket client on every openConnection call, both taken from the one
 * config held here.
 */
public final class HttpClientFactory implements SocketConnectionProvider {
    public final SocketConnectionConfig config;

    public HttpClientFactory() {
        this(null, 1, null);
    }

    public HttpClientFactory(SocketConnectionConfig socketConnectionConfig) {
        Intrinsics.g(socketConnectionConfig, "config");
        this.config = socketConnectionConfig;
    }

    public HttpClientFactory(SocketConnectionConfig socketConnectionConfig, int i11, DefaultConstructorMarker defaultConstructorMarker) {
        // If bit 0 of the mask is set, the caller passed no config, so a config built from its
        // defaults replaces the argument.
        this((i11 & 1) != 0 ? new SocketConnectionConfig(false, false, null, false, false, false, 0, 0L, 0L, 0.0d, 0L, 0L, 0L, false, 16383, null) : socketConnectionConfig);
    }

    public final SocketConnection openConnection(String url) {
        Intrinsics.g(url, "url");
        bz.j0_2.a_2 builder = new bz.j0_2.a_2();
        SocketConnectionConfig socketConnectionConfig = this.config;
        builder.x = cz.b_2.b("timeout", socketConnectionConfig.connectTimeoutMs, TimeUnit.MILLISECONDS);
        builder.a(socketConnectionConfig.readTimeoutMs, TimeUnit.MILLISECONDS);
        builder.f = socketConnectionConfig.retryOnConnectionFailure;
        bz.j0_2 httpClient = new bz.j0_2(builder);
        cu.a_2 socketClientOptions = new cu.a_2();
        String[] transports = socketConnectionConfig.transports;
        // Copies the transports array so the options do not share the config's array.
        Object copyOf = Arrays.copyOf(transports, transports.length);
        Intrinsics.f(copyOf, "copyOf(...)");
        socketClientOptions.v = socketConnectionConfig.forceNew;
        socketClientOptions.w = socketConnectionConfig.multiplex;
        socketClientOptions.k = (String[]) copyOf;
        socketClientOptions.l = socketConnectionConfig.upgrade;
        socketClientOptions.m = socketConnectionConfig.rememberUpgrade;
        socketClientOptions.p = socketConnectionConfig.reconnection;
        socketClientOptions.q = socketConnectionConfig.reconnectionAttempts;
        socketClientOptions.r = socketConnectionConfig.reconnectionDelayMs;
        socketClientOptions.s = socketConnectionConfig.reconnectionDelayMaxMs;
        socketClientOptions.t = socketConnectionConfig.randomizationFactor;
        socketClientOptions.u = socketConnectionConfig.timeoutMs;
        socketClientOptions.j = httpClient;
        socketClientOptions.i = httpClient;
        cu.v_2 socket;
        try {
            socket = cu.b_2.a(url, socketClientOptions);
        } catch (URISyntaxException e11) {
            // A malformed url is rethrown as an unchecked RuntimeException that wraps the
            // URISyntaxException.
            throw new RuntimeException(e11);
        }
        return new SocketConnection(socket);
    }
}
