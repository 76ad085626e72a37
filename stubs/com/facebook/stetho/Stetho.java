// Stand-in for Stetho (com.facebook.stetho, not served): records that the app initialised it; no Chrome DevTools inspector is served.
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private static volatile Context initializedContext;

    private Stetho() {
    }

    /** Remembers the application context; without an inspector there is nothing else to start. */
    public static void initializeWithDefaults(Context context) {
        initializedContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
