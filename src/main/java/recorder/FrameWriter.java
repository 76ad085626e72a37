package recorder;

/** The video settings a recording starts with (sent to the video recorder with its start message). */
public final class FrameWriter {
    public int width = 720;
    public int height = 1280;
    public int frameRate = 30;
    public int bitRate = 4000000;
    public String outputPath;
}
