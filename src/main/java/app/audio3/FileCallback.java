package app.audio3;

import java.io.File;

/**
 * Result of a step that produces one file, such as the duet side-by-side video.
 */
public interface FileCallback {
    void onSuccess(File file);

    void onError(String message);
}
