package recorder;

/** A file written for the segment being recorded (its video or its audio); deleted once the segment is merged. */
public final class TempFile {
    public final String path;

    public TempFile(String path) {
        this.path = path;
    }
}
