package media;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;

/** Questions about media files on disk. */
public final class MediaFiles {
    private MediaFiles() {
    }

    /** True when the file at path has at least one audio track; an unreadable file has none. */
    public static boolean hasAudioTrack(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    return true;
                }
            }
            return false;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            extractor.release();
        }
    }
}
