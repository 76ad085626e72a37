package playback;

/** Position, level and duration of a player, updated in place and dispatched by its controller. */
public class PlaybackState {
    public long position;
    public int volume;
    public long duration;

    public final void update(long position, int volume, long duration) {
        this.position = position;
        this.volume = volume;
        this.duration = duration;
    }
}
