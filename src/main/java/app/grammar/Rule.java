/*
 * Grammar node pairing a name with a grammar body; both must be non-null or the constructor
 * throws. Unlike the wrappers, it does not implement GrammarWrapper.
 */
package app.grammar;

import kotlin.jvm.internal.Intrinsics;

public final class Rule extends Grammar {
    public final Grammar grammar;
    public final String name;

    public Rule(String name, Grammar grammar) {
        super(null);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(grammar, "grammar");
        this.name = name;
        this.grammar = grammar;
    }
}
