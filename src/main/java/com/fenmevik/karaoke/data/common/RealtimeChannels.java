/*
 * Holds one set of three topic names, built once when the class loads.
 */
package com.fenmevik.karaoke.data.common;

import java.util.Set;

public abstract class RealtimeChannels {
    public static final Set ignoredTopics = kotlin.collections.ArraysKt.toSet(new String[]{"song-all", "update-song-all", "presence:members:count"});
}
