/*
 * Holds the last accepted orientation angle, starting at -1, and builds a
 * DeviceOrientationListener that updates it.
 */
package camera.filter;

import android.content.Context;

public class OrientationTracker {

    /**
     * 当前方向
     */
    public int orientation = -1;

    public OrientationTracker(
            Context context,
            boolean enabled,
            boolean lockPortrait,
            RotationCallback listener
    ) {

        new DeviceOrientationListener(this, context, enabled, lockPortrait, context, listener);

    }
}
