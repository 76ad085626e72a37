// Stand-in for FFmpegKit's FFmpegSession (library not served): one ffmpeg run with its statistics and completion callback.
package com.antonkarpenko.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

public class FFmpegSession extends AbstractSession {
    private final FFmpegSessionCompleteCallback completeCallback;
    private final StatisticsCallback statisticsCallback;
    private final List<Statistics> statistics = new ArrayList<>();

    private FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback, StatisticsCallback statisticsCallback) {
        super(arguments);
        this.completeCallback = completeCallback;
        this.statisticsCallback = statisticsCallback;
    }

    public static FFmpegSession create(String[] arguments) { return new FFmpegSession(arguments, null, null); }

    public static FFmpegSession create(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        return new FFmpegSession(arguments, completeCallback, null);
    }

    public static FFmpegSession create(String[] arguments, FFmpegSessionCompleteCallback completeCallback, StatisticsCallback statisticsCallback) {
        return new FFmpegSession(arguments, completeCallback, statisticsCallback);
    }

    public FFmpegSessionCompleteCallback getCompleteCallback() { return completeCallback; }

    public StatisticsCallback getStatisticsCallback() { return statisticsCallback; }

    public synchronized List<Statistics> getAllStatistics() { return new ArrayList<>(statistics); }

    public List<Statistics> getStatistics() { return getAllStatistics(); }

    public synchronized Statistics getLastReceivedStatistics() { return statistics.isEmpty() ? null : statistics.get(statistics.size() - 1); }

    synchronized void addStatistics(Statistics s) { statistics.add(s); }
}
