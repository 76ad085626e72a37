/*
 * Pitch events; PitchClickListener calls onApply and, after each step, setPitch.
 */
package app.audio3;

public interface PitchSelectionListener {
    void onApply();

    void setPitch(int i);

    void onStepChanged(int i);
}
