package app.binding.view;

import android.view.View;

/**
 * Static entry points for Java callers; each one forwards to its helper in AppUtilsKt.
 */
public final class CommonExtensions {
    private CommonExtensions() {
    }

    /** The MD5 of the text, so the same URL always gives the same file name. */
    public static String toFileName(String text) {
        return AppUtilsKt.md5(text);
    }

    public static void log(String message) {
        AppUtilsKt.logMessage(message);
    }

    public static void setTopMargin(View view, int topValue) {
        AppUtilsKt.setTopMargin(view, topValue);
    }

    public static int dpToPx(int dp) {
        return AppUtilsKt.dpToPx(dp);
    }

    public static void hide(View view) {
        AppUtilsKt.makeGone(view);
    }

    public static void show(View view) {
        AppUtilsKt.makeVisible(view);
    }
}
