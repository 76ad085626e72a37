package app.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmptyServerEvent extends ServerEvent {

    /**
     * One shared instance, though the public constructor still lets others be created.
     */
    public static final EmptyServerEvent INSTANCE;

    static {
        EmptyServerEvent emptyServerEvent = new EmptyServerEvent(null);
        INSTANCE = emptyServerEvent;
    }

    /** The shared instance under the class's own name, as the stage code reads it. */
    public static final EmptyServerEvent EmptyServerEvent = INSTANCE;

    public EmptyServerEvent(DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }

}
