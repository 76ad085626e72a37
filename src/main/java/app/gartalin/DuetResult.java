package app.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base of the command results that carry no data: each kind is one shared instance, told apart by
 * its class.
 */
public abstract class DuetResult extends CommandResult {

    public DuetResult(DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
