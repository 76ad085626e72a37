/*
 * Grammar node holding an ordered list of child grammars, exposed through GrammarList. The
 * constructor copies the given list and flattens nested Sequence children, so no direct child is
 * itself a Sequence.
 */
package app.grammar;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class Sequence extends Grammar implements GrammarList {
    public final ArrayList grammars;

    public Sequence(List<? extends Grammar> sourceGrammars) {
        super(null);
        // A null list is rejected with an exception, and an empty list yields an empty grammars
        // list.
        Intrinsics.checkNotNullParameter(sourceGrammars, "sourceGrammars");
        ArrayList arrayList = new ArrayList();
        for (Grammar grammar : sourceGrammars) {
            // Nested sequences are flattened into this one
            if (grammar instanceof Sequence) {
                // One level suffices because a nested Sequence flattened its own children when
                // built; e.g. [a, Sequence[b, c], d] becomes [a, b, c, d], while a Choice child
                // stays whole.
                CollectionsKt.addAll(arrayList, (Iterable) ((GrammarList) grammar).getGrammars());
            } else {
                arrayList.add(grammar);
            }
        }
        this.grammars = arrayList;
    }

    @Override // app.grammar.GrammarList
    public final List getGrammars() {
        // Returns the stored list itself, not a copy.
        return this.grammars;
    }
}
