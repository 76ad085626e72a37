package recorder;

/** Marks the owner of the encoders of a recording session (the preview presenter). */
public interface EncoderCallback {
}
