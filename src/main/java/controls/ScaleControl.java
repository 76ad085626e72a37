package controls;

/** A player whose two channels can be scaled apart. */
public interface ScaleControl {
    void setScale(float scaleX, float scaleY);
}
