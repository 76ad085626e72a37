// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.library.base.recording;

import android.media.MediaCodec;

/** The phase of a recording and the time of the last encoded buffer it saw. */
public class RecordingStatus {
    public volatile RecordPhase state = RecordPhase.STOPPED;
    public volatile long lastTimestampUs;
    /** Which tracks are recorded. */
    public volatile app.media.record.TrackKind kind = app.media.record.TrackKind.AUDIO_VIDEO;

    public void updateTime(MediaCodec.BufferInfo info) {
        lastTimestampUs = info.presentationTimeUs;
    }

    /** True while buffers are being written. */
    public boolean isReady() {
        return state == RecordPhase.RECORDING;
    }

    /** True from start until stop, paused included. */
    public boolean isRunning() {
        return state != RecordPhase.STOPPED;
    }
}
