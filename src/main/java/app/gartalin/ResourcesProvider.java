/*
 * Implements DuetText by keeping the Resources of the application context rather than those of the
 * passed context, so no reference to the passed context itself is held.
 */
package app.gartalin;

import android.content.Context;
import android.content.res.Resources;
import kotlin.jvm.internal.Intrinsics;

public final class ResourcesProvider implements DuetText {

    public final Resources resources;

    public ResourcesProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        this.resources = applicationContext.getResources();
    }
}
