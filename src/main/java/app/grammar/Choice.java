/*
 * Grammar node holding a list of alternative child grammars, exposed through GrammarList. The
 * constructor copies the given list and flattens nested Choice children, so no direct child is
 * itself a Choice.
 */
package app.grammar;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class Choice extends Grammar implements GrammarList {
    public final ArrayList grammars;

    public Choice(List<? extends Grammar> sourceGrammars) {
        super(null);
        // A null list is rejected with an exception, and an empty list yields an empty grammars
        // list.
        Intrinsics.checkNotNullParameter(sourceGrammars, "sourceGrammars");
        ArrayList arrayList = new ArrayList();
        for (Grammar grammar : sourceGrammars) {
            // Nested choices are flattened into this one
            if (grammar instanceof Choice) {
                // One level is enough because a nested Choice was already flattened when it was
                // built; e.g. [a, Choice[b, c], d] becomes [a, b, c, d], while a Sequence child is
                // kept whole.
                CollectionsKt.addAll(arrayList, (Iterable) ((GrammarList) grammar).getGrammars());
            } else {
                arrayList.add(grammar);
            }
        }
        this.grammars = arrayList;
    }

    @Override // app.grammar.GrammarList
    public final List getGrammars() {
        return this.grammars;
    }
}
