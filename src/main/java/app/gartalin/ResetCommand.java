package app.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResetCommand extends ClientCommand {

    /**
     * A single shared instance, but the public constructor still allows others.
     */
    public static final ResetCommand INSTANCE;

    static {
        ResetCommand resetCommand = new ResetCommand(null);
        INSTANCE = resetCommand;
    }

    /** The shared instance under the class's own name, as the stage code reads it. */
    public static final ResetCommand ResetCommand = INSTANCE;

    public ResetCommand(DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
