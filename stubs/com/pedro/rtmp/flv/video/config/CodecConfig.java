// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.rtmp.flv.video.config;

/** The codec setup (parameter sets) a sender sends before the first video frame. */
public abstract class CodecConfig {
}
