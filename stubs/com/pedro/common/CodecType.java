// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.common;

/** Video codec of a stream. */
public enum CodecType {
    H264,
    H265,
    AV1
}
