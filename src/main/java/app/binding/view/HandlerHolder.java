package app.binding.view;

import app.sing.ValueSupplier;

/**
 * Process-wide handler holders; schedulerHandler's value is the Handler TickScheduler uses by
 * default.
 */
public abstract class HandlerHolder {
    public static final ru.v_2 workerHandler = ru.m.b(new ValueSupplier(18));
    public static final ru.v_2 schedulerHandler = ru.m.b(new ValueSupplier(19));
}
