// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.encoder.utils;

/** The clock frames are stamped with, in microseconds. */
public final class TimeSource {
    private TimeSource() {
    }

    public static long now() {
        return System.nanoTime() / 1000L;
    }
}
