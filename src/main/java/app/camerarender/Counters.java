/*
 * Holds two public mutable values, a frame count and last time, starting at zero.
 */
package app.camerarender;

public final class Counters {
    public int frameCount = 0;
    public long lastTimeNanos = 0;
}
