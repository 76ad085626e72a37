/*
 * Data-free SyncState case, used through its single shared INSTANCE object.
 */
package app.binding.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OfflineState extends SyncState {

    public static final OfflineState INSTANCE = new OfflineState((DefaultConstructorMarker)null);

    public OfflineState(DefaultConstructorMarker marker) {
        super(marker);
    }
}
