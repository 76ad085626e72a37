// Stand-in for FFmpegKit's FFmpegSession (library not served): one ffmpeg run with its completion callback and progress.
package com.antonkarpenko.ffmpegkit;

public class FFmpegSession extends AbstractSession {
    private final FFmpegSessionCompleteCallback completeCallback;
    private volatile Statistics lastStatistics;

    private FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        super(arguments);
        this.completeCallback = completeCallback;
    }

    public static FFmpegSession create(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        return new FFmpegSession(arguments, completeCallback);
    }

    public FFmpegSessionCompleteCallback getCompleteCallback() { return completeCallback; }

    public Statistics getLastReceivedStatistics() { return lastStatistics; }

    void addStatistics(Statistics statistics) { lastStatistics = statistics; }
}
