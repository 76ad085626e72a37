/*
 * Builds a camera manager wrapper matched to the running SDK level and caches a CameraInfo per
 * camera id on top of it. create picks the wrapper subclass once, and getCameraInfo checks the
 * cache before querying characteristics through that wrapper.
 */
package app.dispatch;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.os.Handler;
import android.util.ArrayMap;

import y9.CameraManagerBase;

public final class CameraCompat {

    public final CameraManagerBase impl;
    /**
     * Maps camera id to CameraInfo and also serves as the lock for getCameraInfo, so concurrent
     * first lookups of one id build a single entry.
     */
    public final ArrayMap cache = new ArrayMap(4);

    public CameraCompat(CameraManagerBase impl) {
        this.impl = impl;
    }

    public static CameraCompat create(Context context, Handler handler) {
        int sdk = Build.VERSION.SDK_INT;
        CameraManagerBase impl;
        if (sdk >= 30) {
            impl = new CameraManagerApi30(context, null);
        } else if (sdk >= 29) {
            impl = new CameraManagerApi29(context, null);
        } else if (sdk >= 28) {
            impl = new CameraManagerApi28(context, null);
        } else {
            // Below SDK 28 the base wrapper receives a HandlerExecutor around the given handler,
            // while newer levels pass null.
            impl = new CameraManagerBase(context, new HandlerExecutor(handler));
        }
        return new CameraCompat(impl);
    }

    public final CameraInfo getCameraInfo(String cameraId) throws CameraException {
        synchronized (this.cache) {
            CameraInfo cached = (CameraInfo) this.cache.get(cameraId);
            if (cached != null) {
                return cached;
            }
            // Failed lookups are never stored, so a later call for the same id queries again; a
            // CameraException from the wrapper passes through unchanged.
            try {
                CameraCharacteristics characteristics = this.impl.getCameraCharacteristics2(cameraId);
                CameraInfo info = new CameraInfo(characteristics, cameraId);
                this.cache.put(cameraId, info);
                return info;
            } catch (AssertionError e) {
                throw new CameraException(10002, e.getMessage(), e);
            }
        }
    }
}
