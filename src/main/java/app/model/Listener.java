/*
 * Callback for a changed numeric value, with a flag telling whether a user caused it.
 */
package app.model;

public interface Listener {
    void onChanged(double value, boolean fromUser);
}
