/*
 * Wraps an AppCompatActivity, rejecting a null one at construction, together with a public ready
 * flag that starts false.
 */
package app.sing;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityHolder {

    public final androidx.appcompat.app.AppCompatActivity activity;

    public boolean ready;

    public ActivityHolder(androidx.appcompat.app.AppCompatActivity androidActivity) {
        Intrinsics.checkNotNullParameter(androidActivity, "activity");
        this.activity = androidActivity;
    }
}
