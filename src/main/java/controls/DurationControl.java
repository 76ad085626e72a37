package controls;

/** A player that reports the length of its item. */
public interface DurationControl {
    long getDuration();
}
