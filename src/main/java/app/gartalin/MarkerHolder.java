/*
 * Keeps one shared DefaultsMarker instance, created once when the class initializes.
 */
package app.gartalin;

public abstract class MarkerHolder {
    public static final DefaultsMarker marker = new DefaultsMarker(null);
}
