/*
 * Gives fixed answers to the version queries: the local version is the value given to the
 * constructor and the remote version is always 0, whatever context, name or flag is passed.
 */
package app.support;

import android.content.Context;

public final class DynamiteResult implements CameraPreviewFragment {
    public final int version;

    public DynamiteResult(int version, int i) {
        this.version = version;
    }

    @Override
    public final int getRemoteVersion(Context context, String str, boolean flag) {
        return 0;
    }

    @Override
    public final int getLocalVersion(Context context, String str) {
        return version;
    }
}
