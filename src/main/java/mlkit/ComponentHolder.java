/*
 * Takes a ComponentRegistrar in its constructor but keeps nothing from it, and has no state or
 * behavior.
 */
package mlkit;

import registrar.ComponentRegistrar;

public class ComponentHolder {
    public ComponentHolder(ComponentRegistrar componentRegistrar) {
    }
}
