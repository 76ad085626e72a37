/*
 * Read access to the child list of multi-child nodes; Choice and Sequence implement it and read it
 * from each other while flattening.
 */
package app.grammar;

import java.util.List;

public interface GrammarList {
    List getGrammars();
}
