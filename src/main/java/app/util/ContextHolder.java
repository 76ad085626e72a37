package app.util;

import android.content.Context;

/**
 * Holds a reference to a provided Context.
 */
public final class ContextHolder {
    /**
     * Keeps the caller's context reference itself, without converting or checking it.
     */
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
