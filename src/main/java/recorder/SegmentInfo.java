package recorder;

/** One recorded camera segment: the file it was written to and the time (ns) it was finalized at. */
public final class SegmentInfo {
    public final String path;
    public final long timestampNs;

    public SegmentInfo(String path, long timestampNs) {
        this.path = path;
        this.timestampNs = timestampNs;
    }
}
