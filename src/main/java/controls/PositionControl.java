package controls;

/** A player that reports where it is in the item and can move there. */
public interface PositionControl {
    long getPosition();

    void seekTo(long positionMs);
}
