/*
 * Grammar leaf holding a terminal string; the constructor rejects a null value with an exception.
 */
package app.grammar;

import kotlin.jvm.internal.Intrinsics;

public final class Terminal extends Grammar {
    public final String value;

    public Terminal(String value) {
        super(null);
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }
}
