/*
 * Single-method callback that receives the index of a selected item.
 */
package app.audio3;

public interface IndexSelectionListener {
    void onIndexSelected(int index);
}
