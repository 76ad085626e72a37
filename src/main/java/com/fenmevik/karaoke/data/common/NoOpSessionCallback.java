/*
 * Provides one shared INSTANCE of a Marker implementation that adds no members.
 */
package com.fenmevik.karaoke.data.common;

public final class NoOpSessionCallback implements Marker {
    public static final NoOpSessionCallback INSTANCE = new NoOpSessionCallback();
}
