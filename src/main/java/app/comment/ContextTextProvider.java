/*
 * Serves strings and plural strings to comment code through TextProvider. It reads them from
 * Resources taken once from the application context rather than from the passed context.
 */
package app.comment;

import android.content.Context;
import android.content.res.Resources;

public final class ContextTextProvider implements TextProvider {
    public final Resources resources;

    public ContextTextProvider(Context context) {
        this.resources = context.getApplicationContext().getResources();
    }

    @Override
    public String getString(int resId) {
        return this.resources.getString(resId);
    }

    @Override
    public String getQuantityString(int resId, int quantity, Object... formatArgs) {
        return this.resources.getQuantityString(resId, quantity, formatArgs);
    }
}
