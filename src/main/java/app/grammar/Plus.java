/*
 * Grammar node wrapping one child grammar, readable as a public field and through GrammarWrapper's
 * getGrammar; a null child is rejected at construction.
 */
package app.grammar;

import kotlin.jvm.internal.Intrinsics;

public final class Plus extends Grammar implements GrammarWrapper {
    public final Grammar grammar;

    public Plus(Grammar grammar) {
        super(null);
        Intrinsics.checkNotNullParameter(grammar, "grammar");
        this.grammar = grammar;
    }

    @Override // app.grammar.GrammarWrapper
    public final Grammar getGrammar() {
        return this.grammar;
    }
}
