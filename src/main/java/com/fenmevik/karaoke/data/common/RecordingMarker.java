/*
 * Declares no members; implementing it only tags a type.
 */
package com.fenmevik.karaoke.data.common;

public interface RecordingMarker {
}
