// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.encoder.input.audio;

import com.pedro.encoder.MediaPacket;

/** Receives the raw frames the microphone captures. */
public interface PacketListener {
    void onPacket(MediaPacket packet);
}
