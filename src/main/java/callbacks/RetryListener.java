/*
 * Single-method callback; onRetry takes no arguments and returns nothing.
 */
package callbacks;

public interface RetryListener {
    void onRetry();
}
