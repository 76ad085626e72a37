package com.google.android.gms.internal.cast;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.Locale;

import audio2.AudioFormat2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The app's shared helper sequences (R8 moved them into this package). Each one is a short
 * StringBuilder, hashCode or SharedPreferences sequence that many classes of the app repeat.
 */
public final class h0_2 {

    private h0_2() {
    }

    /** Appends the format's file extension (".mp4", ...) to the built name and returns the name. */
    public static String j(AudioFormat2 format, StringBuilder builder) {
        builder.append(format.getExtension());
        return builder.toString();
    }

    /** One step of a data class hashCode: (seed + hash of the long field) * prime. */
    public static int c(int seed, int prime, long value) {
        return (seed + Long.hashCode(value)) * prime;
    }

    /** One step of a data class hashCode: (seed + hash of the object field) * prime. */
    public static int d(int seed, int prime, Object value) {
        return (seed + value.hashCode()) * prime;
    }

    /** Stores a string value under the key. */
    public static void o(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** Starts a log line: first + second + third, left open for more appends. */
    public static StringBuilder l(String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    /** first + second + third as one string. */
    public static String h(String first, String second, String third) {
        return first + second + third;
    }

    /** Lowercases the text with the locale, with the null checks of the Kotlin call. */
    public static String i(Locale locale, String localeName, String text, Locale lowerLocale, String expression) {
        Intrinsics.checkNotNullExpressionValue(locale, localeName);
        String lower = text.toLowerCase(lowerLocale);
        Intrinsics.checkNotNullExpressionValue(lower, expression);
        return lower;
    }

    /** Starts a log line: first + value + second + number + third, left open for more appends. */
    public static StringBuilder k(int number, String first, String value, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(value);
        builder.append(second);
        builder.append(number);
        builder.append(third);
        return builder;
    }

    /** Logs a warning: message + subject under the tag. */
    public static void r(String message, String subject, String tag) {
        Log.w(tag, message + subject);
    }
}
