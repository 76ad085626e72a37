/*
 * Android Handler that posts to the given looper, or to the main looper when built without one.
 */
package app.firebase.ml;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler extends Handler {
    public MainThreadHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }

    public MainThreadHandler() {
        super(Looper.getMainLooper());
    }
}
