// Stand-in for the device's camera (host shadows named in robolectric.properties): the preview's surface and the recorder.
package com.fenmevik.karaoke;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The camera is a device, which Robolectric lacks: a SurfaceView never gets its surface (the camera preview opens the
 * camera on it), and MediaRecorder writes no file. Here a SurfaceView gets its surface as on a device, and the recorder's
 * stop writes what a device's recorder would at the output file the app set: a plain video (one solid colour, H.264 in
 * MP4, made with Debian's ffmpeg) of the size and frame rate the app set, as long as it recorded (the time between start
 * and stop, less its pauses).
 */
public final class HostCamera {
    private HostCamera() {}

    /**
     * A SurfaceView's surface is made as its window makes it on a device: a callback added to its holder hears
     * surfaceCreated when the main thread next runs. (The holder is replaced: a SurfaceView method shadowed here would also
     * be called with VideoView's own shadow, which is not this class.)
     */
    @Implements(SurfaceView.class)
    public static class Preview extends ShadowSurfaceView {
        public Preview() {
            try {
                java.lang.reflect.Field holder = ShadowSurfaceView.class.getDeclaredField("fakeSurfaceHolder");
                holder.setAccessible(true);
                holder.set(this, new Holder());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        static class Holder extends FakeSurfaceHolder {
            @Override
            public void addCallback(SurfaceHolder.Callback callback) {
                super.addCallback(callback);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (getCallbacks().contains(callback)) callback.surfaceCreated(this);
                });
            }
        }
    }

    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        private long runningSince;
        private long recordedNanos;

        @Implementation
        @Override
        protected void start() {
            super.start();
            recordedNanos = 0;
            runningSince = System.nanoTime();
        }

        @Implementation
        protected void pause() {
            if (runningSince != 0) recordedNanos += System.nanoTime() - runningSince;
            runningSince = 0;
        }

        @Implementation
        protected void resume() {
            if (runningSince == 0) runningSince = System.nanoTime();
        }

        @Implementation
        @Override
        protected void stop() {
            pause();
            super.stop();
            int rate = getVideoFrameRate() > 0 ? getVideoFrameRate() : 30;
            // A recorder stopped before its first frame has no file to finish, and fails as a device's does.
            if (recordedNanos * rate < 1_000_000_000L || getOutputPath() == null) throw new RuntimeException("stop failed: no frame recorded");
            int width = getVideoWidth() > 0 ? getVideoWidth() : 176, height = getVideoHeight() > 0 ? getVideoHeight() : 144;
            List<String> cmd = new ArrayList<>(List.of(System.getProperty("ffmpegkit.ffmpeg", "/usr/bin/ffmpeg"), "-nostdin", "-v", "error", "-y",
                    "-f", "lavfi", "-i", String.format(Locale.US, "color=c=0x3a6ea5:s=%dx%d:r=%d", width, height, rate),
                    "-t", String.format(Locale.US, "%.3f", recordedNanos / 1e9), "-c:v", "libx264", "-pix_fmt", "yuv420p"));
            if (getVideoEncodingBitRate() > 0) cmd.addAll(List.of("-b:v", String.valueOf(getVideoEncodingBitRate())));
            cmd.addAll(List.of("-movflags", "+faststart", getOutputPath()));
            try {
                Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                if (p.waitFor() != 0 || !new File(getOutputPath()).isFile()) throw new RuntimeException("stop failed: ffmpeg wrote no video");
            } catch (java.io.IOException e) {
                throw new RuntimeException("stop failed", e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new RuntimeException("stop failed", e);
            }
        }
    }
}
