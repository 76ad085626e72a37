/*
 * Runs each submitted runnable later on the Android main thread by posting it to a handler bound
 * to the main looper.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {
  public final Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public final void execute(Runnable runnable) {
    handler.post(runnable);
  }
}
