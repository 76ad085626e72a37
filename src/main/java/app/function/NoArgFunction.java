package app.function;

/**
 * A merged action class that runs with no argument and answers Unit, as the room screen hands it
 * to a click (RoomActionTask): a Function0 under the name its implementers give it.
 */
public interface NoArgFunction extends kotlin.jvm.functions.Function0<Object> {
}
