// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.common;

/** Receives the bits per second counted by a sender. */
public interface BitrateListener {
    void onBitrate(long bitrate);
}
