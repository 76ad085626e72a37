/*
 * Empty interface with no members; LocalPreferenceStore also implements it.
 */
package com.fenmevik.karaoke.data.common;

public interface RealtimeConfig {
}
