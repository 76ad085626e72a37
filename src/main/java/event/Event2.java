/*
 * Immutable pair of a Class and a payload object. The getClass() calls make the constructor throw
 * NullPointerException if either is null, and toString prints both.
 */
package event;

public class Event2 {
    public final Class type;
    public final Object payload;

    public Event2(Class<Object> type, Object payload) {
        type.getClass();
        this.type = type;
        payload.getClass();
        this.payload = payload;
    }

    @Override
    public final String toString() {
        return String.format("Event{type: %s, payload: %s}", new Object[]{this.type, this.payload});
    }
}
