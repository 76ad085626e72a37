/*
 * Abstract root of the grammar node types; the constructor ignores its marker argument, and the
 * node classes pass null for it.
 */
package app.grammar;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Grammar {

    public Grammar(DefaultConstructorMarker marker) {
    }
}
