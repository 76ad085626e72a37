package app.firebase.ml;

import loaders.ContextCallable;
import android.content.Context;
import android.content.SharedPreferences;

import app.support.CompatUtils;

/**
 * A library's preferences, opened once under a relaxed StrictMode policy (its loader class is not in the tree),
 * merged by R8 into SharedUtilsKt; no app file calls it.
 */
public final class StrictModePrefsStatics {
    public static SharedPreferences preferences;

    public static SharedPreferences initPreferences(Context context) throws Exception {
        SharedPreferences result;
        // Created once under the class lock. Later calls return the first instance and ignore
        // their context.
        synchronized (SharedPreferences.class) {
            if (preferences == null) {
                preferences = (SharedPreferences) CompatUtils.callWithRelaxedStrictMode(new ContextCallable(context, 5));
            }
            result = preferences;
        }
        return result;
    }
}
