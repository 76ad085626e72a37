package events;

/**
 * Reads the arguments socket.io passes to its connection events.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    /**
     * The reason carried by an event: the first argument's message when it is an exception, else
     * its text; the event name when the event has no argument.
     */
    public static String describe(String event, Object[] args) {
        Object first = args.length > 0 ? args[0] : null;
        if (first instanceof Throwable) {
            String message = ((Throwable) first).getMessage();
            return message != null ? message : first.getClass().getSimpleName();
        }
        return first != null ? first.toString() : event;
    }

    public static String extractString(String event, Object[] args) {
        return describe(event, args);
    }

    /** The first argument as a number (the reconnect attempt), or null when there is none. */
    public static Integer firstInt(Object[] args) {
        Object first = args.length > 0 ? args[0] : null;
        return first instanceof Number ? Integer.valueOf(((Number) first).intValue()) : null;
    }

    public static Integer extractInteger(Object[] args) {
        return firstInt(args);
    }
}
