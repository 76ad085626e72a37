/*
 * Supplies one shared ResultListener instance with no state, so callers can pass a listener
 * without allocating.
 */
package com.fenmevik.karaoke.data.common;

public final class DefaultSingleton implements ResultListener {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
}
