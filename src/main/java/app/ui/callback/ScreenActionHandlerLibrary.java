// ScreenActionHandlerLibrary: the cases of ScreenActionHandler that drive LIBRARY internals, which R8 had merged into
// ScreenActionHandler and that nothing in the app creates, moved out verbatim: Room's InvalidationTracker notifying
// its observers of invalidated tables (kind 16, over Room 2.8 tracker internals). Not built, see README.
package app.ui.callback;

import app.task2.p_2;
import app.task2.y_2;
import su.e0_2;

final class ScreenActionHandlerLibrary {
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 16: {
                // Tells every registered observer which of its tables were invalidated.
                Set set = (Set) value;
                Intrinsics.checkNotNullParameter(set, "p0");
                p_2 tracker = (p_2) target;
                // The lock covers only the read of tracker.d's values through e0_2.f0. Observers
                // are called after unlock, so no callback runs while the lock is held.
                ReentrantLock reentrantLock = tracker.e;
                reentrantLock.lock();
                List list;
                try {
                    list = e0_2.f0((Iterable) tracker.d.values());
                } finally {
                    reentrantLock.unlock();
                }
                for (y_2 observerEntry : (List<y_2>) list) {
                    observerEntry.getClass();
                    // Position i of b is tested against the argument set, and on a hit c[i] is
                    // reported. When b has two or more entries, c must be at least as long as b or
                    // the loop throws.
                    int[] tableIds = observerEntry.b;
                    int length = tableIds.length;
                    Set invalidated = EmptySet.INSTANCE;
                    // Zero ids report nothing. One id reports the stored set d whole on a hit and
                    // skips the builder. Example: b = {4, 9} and an argument of {9} yields {c[1]}.
                    if (length != 0) {
                        if (length != 1) {
                            SetBuilder setBuilder = new SetBuilder();
                            int position = 0;
                            for (int tableId : tableIds) {
                                int nextPosition = position + 1;
                                if (set.contains(Integer.valueOf(tableId))) {
                                    // Equal values from c collapse into one element because the
                                    // result is a set.
                                    setBuilder.add(observerEntry.c[position]);
                                }
                                position = nextPosition;
                            }
                            invalidated = SetsKt.build(setBuilder);
                        } else if (set.contains(Integer.valueOf(tableIds[0]))) {
                            invalidated = observerEntry.d;
                        }
                    }
                    // An observer whose ids all missed is skipped, so a.a never receives an empty
                    // set.
                    if (!invalidated.isEmpty()) {
                        observerEntry.a.a(invalidated);
                    }
                }
                return unit;
            }
            default: throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
