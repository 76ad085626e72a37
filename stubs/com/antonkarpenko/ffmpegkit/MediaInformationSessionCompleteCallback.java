// Stand-in for FFmpegKit's MediaInformationSessionCompleteCallback (library not served): called when an async ffprobe run ends.
package com.antonkarpenko.ffmpegkit;

public interface MediaInformationSessionCompleteCallback {
    void apply(MediaInformationSession session);
}
