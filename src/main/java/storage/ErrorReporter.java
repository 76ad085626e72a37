package storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Where the camera screen writes the merged video and audio of its segments: the external cache when mounted, else the cache. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static String getMergedVideoPath(Context context) {
        return new File(cacheDir(context), "merged_video.mp4").getAbsolutePath();
    }

    public static String getMergedAudioPath(Context context) {
        return new File(cacheDir(context), "merged_audio.aac").getAbsolutePath();
    }

    private static File cacheDir(Context context) {
        File external = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getExternalCacheDir() : null;
        return external != null ? external : context.getCacheDir();
    }
}
