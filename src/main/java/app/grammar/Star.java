/*
 * Grammar node wrapping one child grammar, readable as a public field and through GrammarWrapper;
 * the constructor throws on a null child.
 */
package app.grammar;

import kotlin.jvm.internal.Intrinsics;

public final class Star extends Grammar implements GrammarWrapper {
    public final Grammar grammar;

    public Star(Grammar grammar) {
        super(null);
        Intrinsics.checkNotNullParameter(grammar, "grammar");
        this.grammar = grammar;
    }

    @Override // app.grammar.GrammarWrapper
    public final Grammar getGrammar() {
        return this.grammar;
    }
}
