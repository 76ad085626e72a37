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

    public EmptyServerEvent(DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }

}
