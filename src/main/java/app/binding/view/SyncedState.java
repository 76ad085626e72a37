/*
 * Data-free SyncState case, used through its single shared INSTANCE.
 */
package app.binding.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SyncedState extends SyncState {

    public static final SyncedState INSTANCE = new SyncedState((DefaultConstructorMarker)null);

    public SyncedState(DefaultConstructorMarker marker) {
        super(marker);
    }
}
