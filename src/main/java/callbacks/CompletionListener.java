/*
 * Single-method callback; onCompleted takes no arguments and returns nothing.
 */
package callbacks;

public interface CompletionListener {
    void onCompleted();
}
