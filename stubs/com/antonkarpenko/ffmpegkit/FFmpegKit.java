// Stand-in for FFmpegKit's FFmpegKit entry point (library not served): builds sessions and runs them with Debian's ffmpeg.
package com.antonkarpenko.ffmpegkit;

public class FFmpegKit {
    private FFmpegKit() {}

    /** Runs the command on the calling thread. */
    public static FFmpegSession execute(String command) {
        FFmpegSession session = FFmpegSession.create(FFmpegKitConfig.parseArguments(command), null);
        FFmpegKitConfig.ffmpegExecute(session);
        return session;
    }

    /** Runs the command on a worker thread; the callback gets the finished session there. */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        FFmpegSession session = FFmpegSession.create(FFmpegKitConfig.parseArguments(command), completeCallback);
        FFmpegKitConfig.asyncFFmpegExecute(session);
        return session;
    }

    public static void cancel(long sessionId) { FFmpegKitConfig.nativeFFmpegCancel(sessionId); }
}
