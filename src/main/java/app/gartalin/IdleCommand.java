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

    public IdleCommand(DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
