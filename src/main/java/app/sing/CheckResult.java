package app.sing;

import yu.EnumEntries;

public enum CheckResult {
    OK,
    WARNING,
    BLOCKED;

    /**
     * entries is built once from values(), in declaration order.
     */
    private static final EnumEntries entries = ea.n_2.k(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
