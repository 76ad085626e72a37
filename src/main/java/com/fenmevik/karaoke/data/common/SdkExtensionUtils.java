/*
 * Thin static wrappers over Android platform calls: SDK extension versions for two fixed extension
 * codes, and the process exit history.
 */
package com.fenmevik.karaoke.data.common;

import android.app.ActivityManager;
import android.os.ext.SdkExtensions;

import java.util.List;

public abstract class SdkExtensionUtils {
    public static int getRuntimeExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static List getProcessExitReasons(ActivityManager activityManager) {
        // A null package, pid 0 and max 0 request every recorded exit reason for the caller's own
        // package.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static int getBaseExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }
}
