package app.text;

/** Label builders the bindings call: a fixed prefix followed by the value (a null value prints as "null"). */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String format(String prefix, Object value) {
        return concat(prefix, value);
    }

    /** A builder holding the parts one after another, for a caller that appends more before logging. */
    public static StringBuilder build(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
