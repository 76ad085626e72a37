package app.gartalin;

/** The monotonic clock a ClockSynchronizer measures its samples against. */
public interface TimeSource {
    /** Milliseconds since boot, never going backwards. */
    long elapsedRealtime();
}
