/*
 * Stateless QueueSongIdentity form with no identity string, shared through INSTANCE.
 */
package app.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Unknown extends QueueSongIdentity {

    public static final Unknown INSTANCE = new Unknown(null);

    public Unknown(DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
