package app.binding.view;

import android.content.Context;

/**
 * Static entry points for Java callers; each one forwards to its helper in AppUtilsKt.
 */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static String md5(String text) {
        return AppUtilsKt.md5(text);
    }

    public static void logMessage(String message) {
        AppUtilsKt.logMessage(message);
    }

    /** Cuts the text after the first word longer than 3 characters that reaches the length. */
    public static String truncateWords(int length, String text) {
        return AppUtilsKt.truncateAtWord(text, length);
    }

    public static void showToastRes(Context context, int messageRes, int duration) {
        AppUtilsKt.showToastRes(context, messageRes, duration);
    }
}
