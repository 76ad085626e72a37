/*
 * Logs the outcome of a media scan: every branch writes the scanned path and the resulting URI to
 * the app log, so the mode given at construction does not change the output.
 */
package com.fenmevik.karaoke.data.common;

import android.media.MediaScannerConnection;
import android.net.Uri;
import app.binding.view.AppUtilsKt;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int mode;

    public MediaScanListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {

        switch (mode) {
            case 0:
                AppUtilsKt.logMessage("ExternalStorage Scanned " + str);
                AppUtilsKt.logMessage("ExternalStorage -> uri=" + uri);
                break;
            case 1:
                AppUtilsKt.logMessage("ExternalStorage Scanned " + str);
                AppUtilsKt.logMessage("ExternalStorage -> uri=" + uri);
                break;
            case 2:
                AppUtilsKt.logMessage("ExternalStorage Scanned " + str);
                AppUtilsKt.logMessage("ExternalStorage -> uri=" + uri);
                break;
            default:
                AppUtilsKt.logMessage("ExternalStorage Scanned " + str);
                AppUtilsKt.logMessage("ExternalStorage -> uri=" + uri);
                break;
        }
    }
}
