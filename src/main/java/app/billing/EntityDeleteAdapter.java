package app.billing;

import persistence.EntityDeletionBase;

/**
 * Holds no state. All behavior comes from EntityDeletionBase.
 */
public final class EntityDeleteAdapter extends EntityDeletionBase {
    public EntityDeleteAdapter() {
    }
}
