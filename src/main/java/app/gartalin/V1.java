/*
 * Stateless QueueSongIdentity form, shared through the lowercase instance field rather than
 * INSTANCE.
 */
package app.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class V1 extends QueueSongIdentity {

    public static final V1 instance = new V1(null);

    public V1(DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
