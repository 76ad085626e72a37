// Stand-in for FFmpegKit's FFmpegSessionCompleteCallback (library not served): called when an async ffmpeg run ends.
package com.antonkarpenko.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
