/*
 * Returns its input cast to a byte array; any other type throws ClassCastException.
 */
package app.firebase.ml;

public final class BytesMapper implements yb.h_2 {
    @Override
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }
}
