/*
 * Mixer control callbacks; setLevel enables only for a level above zero, and reinitialize resets,
 * then optionally re-enables.
 */
package app.audio3;

public interface MixerControlListener {
    void setEnabled(boolean enabled);

    void setValues(int reverbAmount, int reverbDamping);

    void reset();

    default void setLevel(int i) {
        setEnabled(i > 0);
    }

    default void reinitialize(boolean z) {
        reset();
        if (z) {
            setEnabled(true);
        }
    }
}
