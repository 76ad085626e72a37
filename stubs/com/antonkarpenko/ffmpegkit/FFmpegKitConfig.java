// Stand-in for FFmpegKit's FFmpegKitConfig (library not served): runs sessions through Debian's ffmpeg/ffprobe binaries.
package com.antonkarpenko.ffmpegkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

public class FFmpegKitConfig {
    private static final Pattern TIME = Pattern.compile("time=\\s*(\\S+)");
    private static final Map<Long, AbstractSession> SESSIONS = new ConcurrentHashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "ffmpegkit");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile StatisticsCallback globalStatisticsCallback;

    private FFmpegKitConfig() {}

    /** The ffmpeg program; the system property ffmpegkit.ffmpeg overrides the Debian default. */
    static String ffmpegBinary() { return System.getProperty("ffmpegkit.ffmpeg", "/usr/bin/ffmpeg"); }

    static String ffprobeBinary() { return System.getProperty("ffmpegkit.ffprobe", "/usr/bin/ffprobe"); }

    public static void enableStatisticsCallback(StatisticsCallback statisticsCallback) { globalStatisticsCallback = statisticsCallback; }

    /** Splits a command line on blanks; text inside single or double quotes stays one argument, without the quotes. */
    static String[] parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        boolean started = false;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0; else current.append(c);
            } else if (c == '\'' || c == '"') {
                quote = c;
                started = true;
            } else if (Character.isWhitespace(c)) {
                if (started) { args.add(current.toString()); current.setLength(0); started = false; }
            } else {
                current.append(c);
                started = true;
            }
        }
        if (started) args.add(current.toString());
        return args.toArray(new String[0]);
    }

    /** Runs the session on the calling thread. */
    static void ffmpegExecute(FFmpegSession session) {
        SESSIONS.put(session.getSessionId(), session);
        try {
            session.run(ffmpegBinary(), false, line -> {
                Statistics statistics = parseStatistics(session.getSessionId(), line);
                if (statistics == null) return;
                session.addStatistics(statistics);
                StatisticsCallback global = globalStatisticsCallback;
                if (global != null) global.apply(statistics);
            });
        } finally {
            SESSIONS.remove(session.getSessionId());
        }
    }

    /** Runs the session on a worker thread and calls its complete callback there. */
    static void asyncFFmpegExecute(FFmpegSession session) {
        // Registered before the worker runs it, so that a cancel coming first still finds it.
        SESSIONS.put(session.getSessionId(), session);
        EXECUTOR.submit(() -> {
            ffmpegExecute(session);
            if (session.getCompleteCallback() != null) session.getCompleteCallback().apply(session);
        });
    }

    /** Runs ffprobe with the session's arguments, waiting at most waitTimeout ms; the JSON answer becomes its MediaInformation. */
    public static void getMediaInformationExecute(MediaInformationSession session, int waitTimeout) {
        SESSIONS.put(session.getSessionId(), session);
        Future<?> run = EXECUTOR.submit(() -> session.run(ffprobeBinary(), true, null));
        try {
            run.get(waitTimeout, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            session.cancel();
        } finally {
            SESSIONS.remove(session.getSessionId());
        }
        if (ReturnCode.isSuccess(session.getReturnCode())) {
            try {
                session.setMediaInformation(new MediaInformation(new JSONObject(session.stdout)));
            } catch (Exception e) {
                session.setMediaInformation(null);
            }
        }
    }

    public static void asyncGetMediaInformationExecute(MediaInformationSession session, int waitTimeout) {
        EXECUTOR.submit(() -> {
            getMediaInformationExecute(session, waitTimeout);
            if (session.getCompleteCallback() != null) session.getCompleteCallback().apply(session);
        });
    }

    /** Cancels the session with that id, or every running session when the id is 0. */
    public static void nativeFFmpegCancel(long sessionId) {
        if (sessionId == 0) {
            for (AbstractSession session : SESSIONS.values()) session.cancel();
        } else {
            AbstractSession session = SESSIONS.get(sessionId);
            if (session != null) session.cancel();
        }
    }

    /** Reads the position from ffmpeg's progress line (frame=.. size=.. time=HH:MM:SS.cc bitrate=.. speed=..); null for other lines. */
    static Statistics parseStatistics(long sessionId, String line) {
        if (!line.contains("speed=")) return null;
        Matcher matcher = TIME.matcher(line);
        return matcher.find() ? new Statistics(sessionId, clock(matcher.group(1))) : null;
    }

    /** HH:MM:SS.cc to milliseconds. */
    private static double clock(String time) {
        String[] parts = time.split(":");
        if (parts.length != 3) return 0;
        try {
            boolean negative = parts[0].startsWith("-");
            double ms = (Math.abs(Double.parseDouble(parts[0])) * 3600 + Double.parseDouble(parts[1]) * 60 + Double.parseDouble(parts[2])) * 1000;
            return negative ? -ms : ms;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
