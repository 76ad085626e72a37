// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.encoder.utils;

/** Codec selection settings. */
public final class Codec {
    private Codec() {
    }

    /** Which codec implementation an encoder asks for. */
    public enum Mode {
        FIRST_COMPATIBLE_FOUND,
        SOFTWARE,
        HARDWARE
    }
}
