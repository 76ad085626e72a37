package sync;

/**
 * Clock state of one recording: the offset between the elapsed-realtime clock and the camera frame clock (the
 * smallest seen, once known), the last frame time, and where the record gate opened in frame time.
 */
public final class ClockSync {
    public boolean gateClockOffsetKnown;
    public long minClockOffsetNs;
    public long lastFrameNs;
    public long gateOpenNs;
    public long gateFrameNs;
    public boolean gateOpened;
}
