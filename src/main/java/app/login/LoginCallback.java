/*
 * Receives the index of the selected tab after a login succeeds.
 */
package app.login;

public interface LoginCallback {
    void onResult(int position);
}
