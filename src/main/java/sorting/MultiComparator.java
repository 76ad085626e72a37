package sorting;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

/**
 * Merged comparator lambda, picked by kind. 4 (RequestListState.fromSongs): compares by each
 * selector in turn (as compareBy(selectors)); the first selector that differs decides.
 */
public final class MultiComparator implements Comparator {
    public final Function1[] selectors;
    public final int kind;

    public MultiComparator(Function1[] selectors, int kind) {
        this.selectors = selectors;
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 4:
                for (Function1 selector : this.selectors) {
                    int diff = ComparisonsKt.compareValues((Comparable) selector.invoke(a), (Comparable) selector.invoke(b));
                    if (diff != 0) {
                        return diff;
                    }
                }
                return 0;
            default:
                throw new IllegalStateException("MultiComparator kind " + this.kind);
        }
    }
}
