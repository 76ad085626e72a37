package recorder;

import camera.RecorderCallback;

/** One recording of the camera screen: its video recorder thread and, when enabled, its audio recorder. */
public final class RecordingSession {
    public final RecorderCallback owner;
    public final VideoRecorder videoRecorder = new VideoRecorder();
    public final FfmpegRecorder ffmpegRecorder = new FfmpegRecorder();
    public boolean ffmpegEnabled;

    public RecordingSession(RecorderCallback owner) {
        this.owner = owner;
    }

    public void stop() {
        this.videoRecorder.stop();
        if (this.ffmpegRecorder.running) {
            this.ffmpegRecorder.stop();
        }
    }
}
