/*
 * A stateless Marker implementation whose constructor ignores the argument it receives.
 */
package app.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DefaultsMarker implements Marker {
    public DefaultsMarker(DefaultConstructorMarker defaultConstructorMarker) {}
}
