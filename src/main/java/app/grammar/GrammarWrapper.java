/*
 * Read access to the single child of a wrapping node, implemented by Optional2, Plus and Star.
 */
package app.grammar;

public interface GrammarWrapper {
    Grammar getGrammar();
}
