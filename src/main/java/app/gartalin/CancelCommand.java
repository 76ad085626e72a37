package app.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CancelCommand extends ClientCommand {

    /**
     * One shared instance, though the public constructor still lets others be created.
     */
    public static final CancelCommand INSTANCE;

    static {
        CancelCommand cancelCommand = new CancelCommand(null);
        INSTANCE = cancelCommand;
    }

    /** The shared instance under the class's own name, as the stage code reads it. */
    public static final CancelCommand CancelCommand = INSTANCE;

    public CancelCommand(DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }

}
