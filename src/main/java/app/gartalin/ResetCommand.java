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

    public ResetCommand(DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
