/*
 * Pairs a value with an integer index by passing both to TypedHolder.
 */
package app.dispatch;

import app.libs.TypedHolder;

public final class IndexedHolder extends TypedHolder {

    public IndexedHolder(Object value, int index) {
        super(value, index);
    }
}
