/*
 * Grammar leaf holding a literal string; the constructor rejects a null value with an exception.
 */
package app.grammar;

import kotlin.jvm.internal.Intrinsics;

public final class Literal extends Grammar {
    public final String value;

    public Literal(String value) {
        super(null);
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }
}
