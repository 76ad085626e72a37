/*
 * Holds one shared DefaultCaptureProvider, created at class load.
 */
package app.connectivity;

public abstract class ProviderFactories {
    public static final DefaultCaptureProvider defaultProvider = new DefaultCaptureProvider();
}
