// Stand-in for FFmpegKit's Statistics (library not served): the position reported by one of ffmpeg's progress lines.
package com.antonkarpenko.ffmpegkit;

public class Statistics {
    private final long sessionId;
    private final double time;

    Statistics(long sessionId, double time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public long getSessionId() { return sessionId; }

    /** Position reached in the output, in milliseconds. */
    public double getTime() { return time; }
}
