// Stand-in for FFmpegKit's StatisticsCallback (library not served): receives progress of running ffmpeg sessions.
package com.antonkarpenko.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
