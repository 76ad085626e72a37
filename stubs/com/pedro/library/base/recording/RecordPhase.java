// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.library.base.recording;

/** The phases of a recording controller. */
public enum RecordPhase {
    STARTED,
    STOPPED,
    RECORDING,
    PAUSED,
    RESUMED
}
