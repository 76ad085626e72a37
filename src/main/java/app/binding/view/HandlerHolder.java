/*
 * Holds two lazily created handlers, each built on its first getValue call by a ValueSupplier
 * variant.
 */
package app.binding.view;

import app.sing.ValueSupplier;

public abstract class HandlerHolder {
    public static final kotlin.Lazy workerHandler = kotlin.LazyKt.lazy(new ValueSupplier(18));
    public static final kotlin.Lazy schedulerHandler = kotlin.LazyKt.lazy(new ValueSupplier(19));
}
