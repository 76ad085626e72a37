package recorder;

/** The audio settings of a recording (16-bit PCM). */
public final class AudioBuffer {
    public int sampleRate = 44100;
    public int channels = 1;
    public String outputPath;
}
