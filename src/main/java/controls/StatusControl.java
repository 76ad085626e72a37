package controls;

/** A player that reports its status and is told when a start or seek it waited for has completed. */
public interface StatusControl {
    int getStatus();

    void togglePlayback();
}
