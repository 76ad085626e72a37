/*
 * Holds one shared DefaultSinkProvider, created at class load.
 */
package app.connectivity;

public abstract class DefaultProviders {
    public static final DefaultSinkProvider defaultProvider = new DefaultSinkProvider();
}
