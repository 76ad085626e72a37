package audio;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * The download listener the sing screens hand to the downloader: a finished download calls
 * onSuccess, a failed one onError with the reason wrapped in an AudioError.
 */
public interface AudioCallback extends OnDownloadListener {
    void onSuccess();

    void onError(AudioError error);

    @Override
    default void onDownloadComplete() {
        onSuccess();
    }

    @Override
    default void onError(Error error) {
        onError(new AudioError(error));
    }
}
