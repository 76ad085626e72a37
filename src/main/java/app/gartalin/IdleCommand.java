package app.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IdleCommand extends ClientCommand {

    /**
     * A single shared instance, but the public constructor still allows others.
     */
    public static final IdleCommand INSTANCE;

    static {
        IdleCommand idleCommand = new IdleCommand(null);
        INSTANCE = idleCommand;
    }

    /** The shared instance under the class's own name, as the stage code reads it. */
    public static final IdleCommand IdleCommand = INSTANCE;

    public IdleCommand(DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
