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

    /** Puts [firstValue] under [firstKey] and [secondValue] under [secondKey] into the request params. */
    @SuppressWarnings("unchecked")
    public static void putIntPair(int firstValue, java.util.Map params, String firstKey, int secondValue, String secondKey) {
        params.put(firstKey, Integer.valueOf(firstValue));
        params.put(secondKey, Integer.valueOf(secondValue));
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
