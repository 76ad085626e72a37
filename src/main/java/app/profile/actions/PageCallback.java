/*
 * Declares two callbacks: a selected page position and a refresh request.
 */
package app.profile.actions;

public interface PageCallback {
    void onPageSelected(int pos);
    void onRefresh();
}
