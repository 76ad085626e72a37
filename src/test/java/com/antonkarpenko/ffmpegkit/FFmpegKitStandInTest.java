package com.antonkarpenko.ffmpegkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;

/** The FFmpegKit stand-in runs Debian's ffmpeg/ffprobe with the session's arguments and reports what they did. */
public class FFmpegKitStandInTest {

    @Test
    public void quotedArgumentsStayWhole() {
        String[] args = FFmpegKitConfig.parseArguments("-i \"/a b/c.wav\" -filter_complex '[0:0][1:0]concat=n=2' -y  out.m4a");
        assertEquals(6, args.length);
        assertEquals("/a b/c.wav", args[1]);
        assertEquals("[0:0][1:0]concat=n=2", args[3]);
    }

    @Test
    public void successfulRunReportsCodeStatisticsAndProbe() throws Exception {
        File dir = Files.createTempDirectory("ffkit").toFile();
        File out = new File(dir, "tone 1.m4a");
        FFmpegSession session = FFmpegKit.execute("-y -f lavfi -i sine=frequency=440:duration=2 -c:a aac \"" + out.getPath() + "\"");
        assertTrue(session.getOutput(), ReturnCode.isSuccess(session.getReturnCode()));
        assertEquals(SessionState.COMPLETED, session.getState());
        assertTrue(out.length() > 0);
        Statistics last = session.getLastReceivedStatistics();
        assertNotNull(last);
        assertTrue(last.getTime() >= 1900);

        MediaInformationSession probe = MediaInformationSession.create(new String[] {"-v", "error", "-print_format", "json", "-show_format", "-show_streams", "-i", out.getPath()});
        FFmpegKitConfig.getMediaInformationExecute(probe, 5000);
        MediaInformation info = probe.getMediaInformation();
        assertEquals(2.0, Double.parseDouble(info.getDuration()), 0.1);
        assertEquals("audio", info.getStreams().get(0).getStringProperty("codec_type"));
    }

    @Test
    public void missingInputFailsWithTheProgramsMessage() {
        FFmpegSession session = FFmpegKit.execute("-i /nonexistent/input.wav -y /tmp/never.wav");
        assertFalse(ReturnCode.isSuccess(session.getReturnCode()));
        assertFalse(ReturnCode.isCancel(session.getReturnCode()));
        assertTrue(session.getOutput().contains("No such file or directory"));
    }

    @Test
    public void cancelEndsARunningSessionWithTheCancelCode() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<FFmpegSession> finished = new AtomicReference<>();
        FFmpegSession session = FFmpegKit.executeAsync("-f lavfi -i sine=duration=3600 -f null -", s -> {
            finished.set(s);
            done.countDown();
        });
        Thread.sleep(300);
        FFmpegKit.cancel(session.getSessionId());
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(ReturnCode.isCancel(finished.get().getReturnCode()));
    }
}
