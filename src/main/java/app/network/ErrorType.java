package app.network;

import ea.n_2;

import yu.a_2;

/**
 * ApiException.getMessage() switches over every constant; a new one needs a case there.
 */
public enum ErrorType {
    NETWORK,
    HTTP,
    SERVER,
    UNEXPECTED;

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    private static final a_2 $ENTRIES = n_2.k(values());
}
