// Stand-in for PRDownloader (com.mindorks.android:prdownloader): why a download failed.
package com.downloader;

/**
 * Keeps the two flags and the server message exactly as constructed.
 */
public class Error {
    private final boolean serverError, connectionError;
    private final String serverErrorMessage;

    public Error(boolean serverError, boolean connectionError, String serverErrorMessage) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.serverErrorMessage = serverErrorMessage;
    }

    public boolean isServerError() { return serverError; }
    public boolean isConnectionError() { return connectionError; }
    public String getServerErrorMessage() { return serverErrorMessage; }
}
