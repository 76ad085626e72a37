/*
 * Adapts a Kotlin one-argument function to a LiveData Observer. Each changed value is passed to
 * the wrapped function, and its result is dropped. Equality and hashing go through the wrapped
 * function, so two adapters around equal functions compare equal whatever their kind values. An
 * adapter also equals any other object that is both an Observer and a FunctionAdapter with an
 * equal delegate. Every branch of every switch does the same thing, so kind changes no behaviour.
 */
package app.profile.actions;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final int kind;
    /**
     * This must be non-null, since equals and hashCode call methods on it directly.
     */
    public final Function1 function;


    public FunctionObserver(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }
    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                // The function's return value is ignored, because Observer.onChanged returns
                // nothing.
                function.invoke(o);
                break;
            case 1:
                function.invoke(o);
                break;
            case 2:
                function.invoke(o);
                break;
            case 3:
                function.invoke(o);
                break;
            default:
                function.invoke(o);
                break;
        }
    }
    @Override
    public final Function1 getFunctionDelegate() {
        switch (kind) {
            case 0:
                return function;
            case 1:
                return function;
            case 2:
                return function;
            case 3:
                return function;
            default:
                return function;
        }
    }
    @Override
    public final boolean equals(Object obj) {

        switch (kind) {
            case 0:
                // The other object must be both an Observer and a FunctionAdapter. A plain
                // Observer compares unequal even if it runs the same logic, and null fails the
                // instanceof test and returns false.
                if (obj instanceof Observer && obj instanceof FunctionAdapter) {
                    Function<?> other = ((FunctionAdapter) obj).getFunctionDelegate();
                    return this.function.equals(other);
                }
                return false;
            case 1:
                if (obj instanceof Observer && obj instanceof FunctionAdapter) {
                    Function<?> other = ((FunctionAdapter) obj).getFunctionDelegate();
                    return this.function.equals(other);
                }
                return false;
            case 2:
                if (obj instanceof Observer && obj instanceof FunctionAdapter) {
                    Function<?> other = ((FunctionAdapter) obj).getFunctionDelegate();
                    return this.function.equals(other);
                }
                return false;
            case 3:
                if (obj instanceof Observer && obj instanceof FunctionAdapter) {
                    Function<?> other = ((FunctionAdapter) obj).getFunctionDelegate();
                    return this.function.equals(other);
                }
                return false;
            default:
                if (obj instanceof Observer && obj instanceof FunctionAdapter) {
                    Function<?> other = ((FunctionAdapter) obj).getFunctionDelegate();
                    return this.function.equals(other);
                }
                return false;
        }
    }
    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                // This hashes the delegate, the same value equals compares, so adapters that are
                // equal give equal hash codes.
                return this.getFunctionDelegate().hashCode();
            case 1:
                return this.getFunctionDelegate().hashCode();
            case 2:
                return this.getFunctionDelegate().hashCode();
            case 3:
                return this.getFunctionDelegate().hashCode();
            default:
                return this.getFunctionDelegate().hashCode();
        }
    }
}
