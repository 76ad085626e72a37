package app.firebase.ml;

import camera.CameraManagerBase;
import download.DownloadTask;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * PRDownloader's own PRDownloader.cancelAll (its request queue's cancelAll inlined), merged by R8 into
 * SharedUtilsKt. The app calls it as PRDownloader.cancelAll() on the PRDownloader stand-in.
 */
public final class PRDownloaderStatics {
    public static void releaseAll() {
        CameraManagerBase manager = CameraManagerBase.getInstance();
        // ConcurrentHashMap iteration does not throw if release() changes tasks during the loop.
        for (Map.Entry entry : (Set<Map.Entry>) ((ConcurrentHashMap) manager.tasks).entrySet()) {
            manager.release((DownloadTask) entry.getValue());
        }
    }
}
