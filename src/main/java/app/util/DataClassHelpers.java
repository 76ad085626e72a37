package app.util;

/**
 * Steps of the generated equals/hashCode/toString of data classes: each hash step adds a field's
 * hash to the running value and multiplies by the prime; toString closes with the last value.
 */
public final class DataClassHelpers {
    private DataClassHelpers() {
    }

    public static int hashBoolean(int seed, int prime, boolean value) {
        return (seed + Boolean.hashCode(value)) * prime;
    }

    public static int hashInt(int value, int seed, int prime) {
        return (seed + Integer.hashCode(value)) * prime;
    }

    public static int hashString(int seed, int prime, String value) {
        return (seed + (value == null ? 0 : value.hashCode())) * prime;
    }

    public static String appendToString(StringBuilder builder, long value, char suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
