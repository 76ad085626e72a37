package app.grammar;

import hv.Intrinsics;

/**
 * Named node pairing a name with one grammar. Both fields are final.
 */
public final class Rule extends Grammar {
    public final Grammar grammar;
    public final String name;

    public Rule(String name, Grammar grammar) {
        super(null);
        Intrinsics.g(name, "name");
        Intrinsics.g(grammar, "grammar");
        this.name = name;
        this.grammar = grammar;
    }
}
