// RecordingObserverLibrary: the default case of RecordingObserver, which hands the value to an unknown minified
// LIBRARY observer (z.z_2), which R8 had merged into RecordingObserver and that nothing in the app creates (the app
// creates kind 0 only), moved out verbatim. This file is not built (see README, "Files left out of the build").
package app.recording;

import z.z_2;

final class RecordingObserverLibrary {
    public final int kind;
    public final Object target;

    public RecordingObserverLibrary(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void onChanged(Object value) {
        Object target = this.target;
        switch (this.kind) {
            default:
                ((z_2) target).j(value);
                return;
        }
    }
}
