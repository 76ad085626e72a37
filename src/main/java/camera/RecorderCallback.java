package camera;

/** Marks the owner of a recording session (the preview presenter), which the session reports its segments to. */
public interface RecorderCallback {
}
