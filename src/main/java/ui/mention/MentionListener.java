/*
 * Receives each query the mention popup gets while the user types.
 */
package ui.mention;

public interface MentionListener {
    void onSearchChanged(CharSequence charSequence);
}
