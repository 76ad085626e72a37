/*
 * Gives an audio recording thread settings to check and a blocking run loop. prepare rejects
 * non-positive rates or channel counts and creates the output directory before storing the
 * settings. run waits on lock for as long as running is true, and returns at once unless running
 * was set true beforehand. stop clears running and wakes the waiter.
 */
package recorder;

import java.io.File;
import java.io.IOException;

/** The audio side of a recording session: prepared with the audio settings, then runs until stopped. */
public final class FfmpegRecorder implements Runnable {
    public final Object lock = new Object();
    public volatile boolean running;
    public AudioBuffer config;

    public void prepare(AudioBuffer config) throws Exception {
        if (config.sampleRate <= 0 || config.channels <= 0) {
            throw new IllegalArgumentException("bad audio settings: " + config.sampleRate + " Hz, " + config.channels + " channels");
        }
        if (config.outputPath != null) {
            File parent = new File(config.outputPath).getParentFile();
            // A directory that cannot be created fails here rather than at the first write.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
        }
        this.config = config;
    }

    @Override
    public void run() {
        synchronized (this.lock) {
            while (this.running) {
                try {
                    this.lock.wait();
                } catch (InterruptedException e) {
                    // An interrupt ends the loop just as stop does.
                    this.running = false;
                }
            }
        }
    }

    public void stop() {
        synchronized (this.lock) {
            this.running = false;
            this.lock.notifyAll();
        }
    }
}
