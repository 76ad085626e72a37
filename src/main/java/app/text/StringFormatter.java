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
}
