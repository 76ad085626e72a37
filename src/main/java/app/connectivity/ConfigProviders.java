/*
 * Holds one shared DefaultConfigProvider, created once when the class loads.
 */
package app.connectivity;

public abstract class ConfigProviders {
    public static final DefaultConfigProvider defaultProvider = new DefaultConfigProvider();
}
