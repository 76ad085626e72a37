/*
 * Lets a Kotlin single-argument function serve as an androidx Observer while giving two wrappers
 * of the same function value equality. onChanged forwards each value to target, and
 * getFunctionDelegate exposes target. equals and hashCode are both computed from target alone, so
 * kind never affects identity or behaviour. Equality reaches across classes: any object that is
 * both an Observer and a FunctionAdapter is compared by its delegate. A lookup by equals, for
 * example in a set or map, finds an earlier wrapper when given a new one around the same function.
 */
package app.chat;

import androidx.lifecycle.Observer;

// Observer adapter around a function; every kind delegates the same way
public final class DelegatingObserver2 implements Observer, kotlin.jvm.internal.FunctionAdapter {
    /**
     * Any int is accepted. Values 0 to 28 hit their own case and every other value reaches
     * default, and all of these do the same thing, so no kind is invalid.
     */
    public final int kind;
    /**
     * Never null-checked here: a null target makes onChanged, equals and hashCode throw
     * NullPointerException.
     */
    public final kotlin.jvm.functions.Function1 target;

    /**
     * Two instances built from the same function are equal even if their kinds differ, so kind
     * cannot be used to tell wrappers apart.
     */
    public DelegatingObserver2(int kind, kotlin.jvm.functions.Function1 target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Exposes the wrapped function so another kotlin.jvm.internal.FunctionAdapter adapter can compare against it in its own
     * equals.
     */
    @Override
    public final kotlin.jvm.functions.Function1 getFunctionDelegate() {
        // Returns the same target reference for every kind. hashCode calls this method, so
        // changing any case here also changes hashing.
        switch (kind) {
            // Case 0 is the first of 29 numbered branches. Each one returns the field directly,
            // without copying or wrapping it.
            case 0:
                return this.target;
            case 1:
                return this.target;
            case 2:
                return this.target;
            case 3:
                return this.target;
            case 4:
                return this.target;
            case 5:
                return this.target;
            case 6:
                return this.target;
            case 7:
                return this.target;
            case 8:
                return this.target;
            case 9:
                return this.target;
            case 10:
                return this.target;
            case 11:
                return this.target;
            case 12:
                return this.target;
            case 13:
                return this.target;
            case 14:
                return this.target;
            case 15:
                return this.target;
            case 16:
                return this.target;
            case 17:
                return this.target;
            case 18:
                return this.target;
            case 19:
                return this.target;
            case 20:
                return this.target;
            case 21:
                return this.target;
            case 22:
                return this.target;
            case 23:
                return this.target;
            case 24:
                return this.target;
            case 25:
                return this.target;
            case 26:
                return this.target;
            case 27:
                return this.target;
            case 28:
                return this.target;
            // Reached by negative kinds and by kinds above 28, with the same result as the
            // numbered cases.
            default:
                return this.target;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Hands obj to target unchanged, null included. Any exception thrown by target propagates
        // to the caller of onChanged.
        switch (kind) {
            case 0:
                // The result of target.invoke is discarded; only the function's side effects reach
                // the observer.
                this.target.invoke(obj);
                return;
            case 1:
                this.target.invoke(obj);
                return;
            case 2:
                this.target.invoke(obj);
                return;
            case 3:
                this.target.invoke(obj);
                return;
            case 4:
                this.target.invoke(obj);
                return;
            case 5:
                this.target.invoke(obj);
                return;
            case 6:
                this.target.invoke(obj);
                return;
            case 7:
                this.target.invoke(obj);
                return;
            case 8:
                this.target.invoke(obj);
                return;
            case 9:
                this.target.invoke(obj);
                return;
            case 10:
                this.target.invoke(obj);
                return;
            case 11:
                this.target.invoke(obj);
                return;
            case 12:
                this.target.invoke(obj);
                return;
            case 13:
                this.target.invoke(obj);
                return;
            case 14:
                this.target.invoke(obj);
                return;
            case 15:
                this.target.invoke(obj);
                return;
            case 16:
                this.target.invoke(obj);
                return;
            case 17:
                this.target.invoke(obj);
                return;
            case 18:
                this.target.invoke(obj);
                return;
            case 19:
                this.target.invoke(obj);
                return;
            case 20:
                this.target.invoke(obj);
                return;
            case 21:
                this.target.invoke(obj);
                return;
            case 22:
                this.target.invoke(obj);
                return;
            case 23:
                this.target.invoke(obj);
                return;
            case 24:
                this.target.invoke(obj);
                return;
            case 25:
                this.target.invoke(obj);
                return;
            case 26:
                this.target.invoke(obj);
                return;
            case 27:
                this.target.invoke(obj);
                return;
            case 28:
                this.target.invoke(obj);
                return;
            // Kinds outside 0 to 28 forward the value in the same way.
            default:
                this.target.invoke(obj);
                return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // kind is never compared. For example, new DelegatingObserver2(0, f).equals(new
        // DelegatingObserver2(5, f)) is true whenever f.equals(f) holds.
        switch (kind) {
            case 0:
                // The other object must be both an Observer and an kotlin.jvm.internal.FunctionAdapter. One with an equal
                // target that implements only one of them is not equal. instanceof is false for
                // null, so equals(null) returns false without touching target.
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                // The comparison runs as target.equals(otherDelegate), so symmetry holds only as
                // far as the function's own equals is symmetric.
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            // Cases 1 to 28 and default repeat the case 0 checks exactly. A change to equality has
            // to be made in every branch to keep all kinds consistent.
            case 1:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 2:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 3:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 4:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 5:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 6:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 7:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 8:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 9:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 10:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 11:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 12:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 13:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 14:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 15:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 16:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 17:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 18:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 19:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 20:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 21:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 22:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 23:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 24:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 25:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 26:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 27:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            case 28:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
            // An object of a different class that implements both interfaces and returns an equal
            // delegate also compares equal here.
            default:
                if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    return false;
                }
                // equals(this) is true only if target equals itself, which holds for any function
                // that respects the equals contract.
                return this.target.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    /**
     * Derived from target only, through getFunctionDelegate, which keeps it consistent with
     * equals. Two equal wrappers hold equal functions and, under the function's hashCode contract,
     * get the same hash.
     */
    @Override
    public final int hashCode() {
        // Every case computes getFunctionDelegate().hashCode(), which is target.hashCode(); kind
        // plays no part.
        switch (kind) {
            // The hash is recomputed on each call, so it changes only if target's own hashCode
            // changes. An instance stored in a hash-based collection stays findable as long as the
            // function's hash is stable.
            case 0:
                return getFunctionDelegate().hashCode();
            case 1:
                return getFunctionDelegate().hashCode();
            case 2:
                return getFunctionDelegate().hashCode();
            case 3:
                return getFunctionDelegate().hashCode();
            case 4:
                return getFunctionDelegate().hashCode();
            case 5:
                return getFunctionDelegate().hashCode();
            case 6:
                return getFunctionDelegate().hashCode();
            case 7:
                return getFunctionDelegate().hashCode();
            case 8:
                return getFunctionDelegate().hashCode();
            case 9:
                return getFunctionDelegate().hashCode();
            case 10:
                return getFunctionDelegate().hashCode();
            case 11:
                return getFunctionDelegate().hashCode();
            case 12:
                return getFunctionDelegate().hashCode();
            case 13:
                return getFunctionDelegate().hashCode();
            case 14:
                return getFunctionDelegate().hashCode();
            case 15:
                return getFunctionDelegate().hashCode();
            case 16:
                return getFunctionDelegate().hashCode();
            case 17:
                return getFunctionDelegate().hashCode();
            case 18:
                return getFunctionDelegate().hashCode();
            case 19:
                return getFunctionDelegate().hashCode();
            case 20:
                return getFunctionDelegate().hashCode();
            case 21:
                return getFunctionDelegate().hashCode();
            case 22:
                return getFunctionDelegate().hashCode();
            case 23:
                return getFunctionDelegate().hashCode();
            case 24:
                return getFunctionDelegate().hashCode();
            case 25:
                return getFunctionDelegate().hashCode();
            case 26:
                return getFunctionDelegate().hashCode();
            case 27:
                return getFunctionDelegate().hashCode();
            case 28:
                return getFunctionDelegate().hashCode();
            // Out-of-range kinds hash the same way.
            default:
                return getFunctionDelegate().hashCode();
        }
    }
}
