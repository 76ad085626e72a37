/*
 * Data-free SyncState case, used through its single shared INSTANCE.
 */
package app.binding.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StaleState extends SyncState {

    public static final StaleState INSTANCE = new StaleState((DefaultConstructorMarker)null);

    public StaleState(DefaultConstructorMarker marker) {
        super(marker);
    }
}
