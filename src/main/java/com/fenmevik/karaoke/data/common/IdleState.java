/*
 * Stateless Marker singleton; equals is identity, so callers compare against INSTANCE.
 */
package com.fenmevik.karaoke.data.common;

public final class IdleState implements Marker {
    public static final IdleState INSTANCE = new IdleState();
}
