package com.fenmevik.karaoke.core;

import com.fenmevik.karaoke.stub.backend.BackendServer;

/** Starts the backend stand-in on loopback once and points the app's settings at it (the fallback API URL at a closed loopback port). */
public final class CoreTestSettings {
    public static final BackendServer BACKEND = new BackendServer();
    static final String API;
    static final String FALLBACK_API = "http://127.0.0.1:9/v1/";

    static {
        try {
            API = "http://127.0.0.1:" + BACKEND.start(47321, 47322) + "/v1/"; // the ports the build points the app at
            String socket = "http://127.0.0.1:" + BACKEND.socketPort() + "/";
            System.setProperty("karaoke.api_base_url", API);
            System.setProperty("karaoke.api_fallback_base_url", FALLBACK_API);
            System.setProperty("karaoke.routing_base_url", API);
            System.setProperty("karaoke.chat_socket_url", socket);
            System.setProperty("karaoke.room_socket_url", socket);
            System.setProperty("karaoke.allowed_hosts", "127.0.0.1");
            System.setProperty("karaoke.allowed_schemes", "http,https");
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Touching the class runs the set-up above; call it before the application starts. */
    public static String apply() {
        return API;
    }

    private CoreTestSettings() {
    }
}
