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
    private static final Pattern STAT = Pattern.compile("(frame|fps|q|size|time|bitrate|speed)=\\s*(\\S+)");
    private static final Map<Long, AbstractSession> SESSIONS = new ConcurrentHashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ffmpegkit");
        t.setDaemon(true);
        return t;
    });
    private static volatile StatisticsCallback globalStatisticsCallback;

    private FFmpegKitConfig() {}

    /** The ffmpeg program; the system property ffmpegkit.ffmpeg overrides the Debian default. */
    static String ffmpegBinary() { return System.getProperty("ffmpegkit.ffmpeg", "/usr/bin/ffmpeg"); }

    static String ffprobeBinary() { return System.getProperty("ffmpegkit.ffprobe", "/usr/bin/ffprobe"); }

    public static void enableStatisticsCallback(StatisticsCallback statisticsCallback) { globalStatisticsCallback = statisticsCallback; }

    public static ExecutorService getAsyncExecutorService() { return EXECUTOR; }

    public static AbstractSession getSession(long sessionId) { return SESSIONS.get(sessionId); }

    public static List<AbstractSession> getSessions() { return new ArrayList<>(SESSIONS.values()); }

    /** Splits a command line on blanks; text inside single or double quotes stays one argument, without the quotes. */
    public static String[] parseArguments(String command) {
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

    public static String argumentsToString(String[] arguments) {
        if (arguments == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arguments.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(arguments[i]);
        }
        return sb.toString();
    }

    /** Runs the session on the calling thread. */
    public static void ffmpegExecute(FFmpegSession session) {
        SESSIONS.put(session.getSessionId(), session);
        try {
            session.run(ffmpegBinary(), false, line -> {
                Statistics s = parseStatistics(session.getSessionId(), line);
                if (s == null) return;
                session.addStatistics(s);
                if (session.getStatisticsCallback() != null) session.getStatisticsCallback().apply(s);
                StatisticsCallback global = globalStatisticsCallback;
                if (global != null) global.apply(s);
            });
        } finally {
            SESSIONS.remove(session.getSessionId());
        }
    }

    /** Runs the session on a worker thread and calls its complete callback there. */
    public static void asyncFFmpegExecute(FFmpegSession session) {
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
            for (AbstractSession s : SESSIONS.values()) s.cancel();
        } else {
            AbstractSession s = SESSIONS.get(sessionId);
            if (s != null) s.cancel();
        }
    }

    /** Reads ffmpeg's progress line (frame=.. fps=.. q=.. size=.. time=.. bitrate=.. speed=..); null for other lines. */
    static Statistics parseStatistics(long sessionId, String line) {
        if (!line.contains("time=") || !line.contains("speed=")) return null;
        int frame = 0;
        float fps = 0, q = 0;
        long size = 0;
        double time = 0, bitrate = 0, speed = 0;
        Matcher m = STAT.matcher(line);
        while (m.find()) {
            String v = m.group(2);
            switch (m.group(1)) {
                case "frame": frame = (int) number(v); break;
                case "fps": fps = (float) number(v); break;
                case "q": q = (float) number(v); break;
                case "size": size = (long) (number(v) * (v.toLowerCase().contains("mb") ? 1024 * 1024 : v.toLowerCase().contains("kb") || v.contains("KiB") ? 1024 : 1)); break;
                case "time": time = clock(v); break;
                case "bitrate": bitrate = number(v); break;
                default: speed = number(v); break;
            }
        }
        return new Statistics(sessionId, frame, fps, q, size, time, bitrate, speed);
    }

    private static double number(String v) {
        Matcher m = Pattern.compile("-?[0-9]+(\\.[0-9]+)?").matcher(v);
        return m.find() ? Double.parseDouble(m.group()) : 0;
    }

    /** HH:MM:SS.cc to milliseconds. */
    private static double clock(String v) {
        String[] parts = v.split(":");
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
