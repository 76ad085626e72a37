/*
 * Holds one Resources instance in a public final field and has no behavior.
 */
package app.comment;

import android.content.res.Resources;

public final class ResourcesWrapper {

    public final Resources resources;

    public ResourcesWrapper(Resources resources) {
        this.resources = resources;
    }
}
