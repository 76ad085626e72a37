/*
 * Contract for list entries that can be enabled, selected and toggled.
 */
package app.profile.actions;

public interface SelectableItem {
    boolean isEnabled();

    boolean isSelected();

    void toggle();
}
