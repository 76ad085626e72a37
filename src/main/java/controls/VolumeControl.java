package controls;

/** A player whose level can be set. */
public interface VolumeControl {
    void setVolume(int volumeLevel);
}
