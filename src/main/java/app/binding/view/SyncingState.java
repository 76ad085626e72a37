/*
 * Data-free SyncState case, used through its single shared INSTANCE object.
 */
package app.binding.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SyncingState extends SyncState {

    public static final SyncingState INSTANCE = new SyncingState((DefaultConstructorMarker)null);

    public SyncingState(DefaultConstructorMarker marker) {
        super(marker);
    }
}
