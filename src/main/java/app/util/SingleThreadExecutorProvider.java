/*
 * Each get() builds a fresh single-thread ExecutorService whose thread comes from a
 * RoomSocketClient thread factory, passes it to CompatUtils.checkProvidesResult, and returns it.
 */
package app.util;

import app.internal.ValueProvider;
import app.support.CompatUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Provider implementation for creating single-threaded executors.
 */
public final class SingleThreadExecutorProvider implements ValueProvider {

  @Override
  public final Object get() {
    ExecutorService service = Executors.newSingleThreadExecutor(new RoomSocketClient());
    CompatUtils.checkProvidesResult(service);
    return service;
  }
}
