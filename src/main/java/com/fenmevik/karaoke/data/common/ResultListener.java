/*
 * Declares an empty interface that has no methods for implementers to provide.
 */
package com.fenmevik.karaoke.data.common;

public interface ResultListener {
}
