package audio;

import com.downloader.Error;

/**
 * Why a download failed, as the download callbacks log it: the server's message, or the kind of
 * failure when the server sent none.
 */
public final class AudioError {
    public final String message;

    public AudioError(Error error) {
        String serverMessage = error.getServerErrorMessage();
        if (serverMessage != null) {
            this.message = serverMessage;
        } else {
            this.message = error.isConnectionError() ? "connection error" : "server error";
        }
    }
}
