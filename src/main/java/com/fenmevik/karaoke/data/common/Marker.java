/*
 * Declares an empty interface with no methods, constants or supertypes.
 */
package com.fenmevik.karaoke.data.common;

public interface Marker {}
