// Stand-in for FFmpegKit's FFmpegKit entry point (library not served): builds sessions and runs them with Debian's ffmpeg.
package com.antonkarpenko.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

public class FFmpegKit {
    private FFmpegKit() {}

    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = FFmpegSession.create(arguments);
        FFmpegKitConfig.ffmpegExecute(session);
        return session;
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        FFmpegSession session = FFmpegSession.create(arguments, completeCallback);
        FFmpegKitConfig.asyncFFmpegExecute(session);
        return session;
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = FFmpegSession.create(arguments, completeCallback, statisticsCallback);
        FFmpegKitConfig.asyncFFmpegExecute(session);
        return session;
    }

    public static FFmpegSession execute(String command) { return executeWithArguments(FFmpegKitConfig.parseArguments(command)); }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        return executeWithArgumentsAsync(FFmpegKitConfig.parseArguments(command), completeCallback);
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback, StatisticsCallback statisticsCallback) {
        return executeWithArgumentsAsync(FFmpegKitConfig.parseArguments(command), completeCallback, statisticsCallback);
    }

    /** Cancels every running session. */
    public static void cancel() { FFmpegKitConfig.nativeFFmpegCancel(0); }

    public static void cancel(long sessionId) { FFmpegKitConfig.nativeFFmpegCancel(sessionId); }

    public static List<FFmpegSession> listSessions() {
        List<FFmpegSession> list = new ArrayList<>();
        for (AbstractSession s : FFmpegKitConfig.getSessions()) if (s instanceof FFmpegSession) list.add((FFmpegSession) s);
        return list;
    }
}
