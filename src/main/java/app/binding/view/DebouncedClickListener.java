/*
 * Click listener that runs its action at most once per second, timed on the monotonic
 * elapsed-realtime clock.
 */
package app.binding.view;

import android.os.SystemClock;
import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime;
    public final kotlin.jvm.functions.Function0 action;

    public DebouncedClickListener(kotlin.jvm.functions.Function0 function0) {
        this.action = function0;
    }

    @Override
    public final void onClick(View view) {
        // Ignore clicks that come within one second of the last handled one
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000) {
            return;
        }
        // Only handled clicks move the mark. Example: clicks at 5000, 5600 and 6100 ms run the
        // action at 5000 and 6100, since 600 < 1000 but 1100 is not.
        this.lastClickTime = SystemClock.elapsedRealtime();
        this.action.invoke();
    }
}
