/*
 * Holds one shared SingleThreadExecutorProvider, created when this class is initialised.
 */
package app.util;

public abstract class ExecutorProviders {

  public static final SingleThreadExecutorProvider singleThreadExecutorProvider = new SingleThreadExecutorProvider();

}
