/*
 * Single-method callback that receives the new int index through onIndexChanged.
 */
package callbacks;

public interface IndexListener {
    void onIndexChanged(int newIndex);
}
