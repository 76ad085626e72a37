/*
 * Pairs a client key with a NotificationResult that is created fresh for each holder.
 */
package api.signin.internal;

import tasks.NotificationResult;

public final class ResultHolder {
    public final NotificationResult completer;
    public final CameraPreviewFragment clientKey;

    public ResultHolder(CameraPreviewFragment clientKey) {
        this.completer = new NotificationResult();
        this.clientKey = clientKey;
    }
}
