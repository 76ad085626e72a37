/*
 * Grammar leaf holding an identifier string; the constructor rejects a null value with an
 * exception.
 */
package app.grammar;

import kotlin.jvm.internal.Intrinsics;

public final class Identifier extends Grammar {
    public final String value;

    public Identifier(String value) {
        super(null);
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }
}
