/*
 * Grammar node wrapping one child grammar, readable both as a public field and through
 * GrammarWrapper; a null child is rejected in the constructor.
 */
package app.grammar;

import kotlin.jvm.internal.Intrinsics;

public final class Optional2 extends Grammar implements GrammarWrapper {
    public final Grammar grammar;

    public Optional2(Grammar grammar) {
        super(null);
        Intrinsics.checkNotNullParameter(grammar, "grammar");
        this.grammar = grammar;
    }

    @Override // app.grammar.GrammarWrapper
    public final Grammar getGrammar() {
        return this.grammar;
    }
}
