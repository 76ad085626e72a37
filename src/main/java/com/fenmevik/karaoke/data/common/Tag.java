/*
 * Declares Tag as an interface with no methods or constants.
 */
package com.fenmevik.karaoke.data.common;

public interface Tag {
}
