/*
 * Data-free SyncState case, used through its single shared INSTANCE.
 */
package app.binding.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IdleState extends SyncState {

    public static final IdleState INSTANCE = new IdleState((DefaultConstructorMarker)null);

    public IdleState(DefaultConstructorMarker marker) {
        super(marker);
    }
}
