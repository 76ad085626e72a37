// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.common;

/** Told about stream failures (RootEncoder's connection checker). */
public interface StreamOptions {
    void onError(String reason);
}
