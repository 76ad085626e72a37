package app.dispatch3;

/**
 * Only the constant names survive: name() gives "PLAIN", not "plain".
 */
public enum CodeChallengeMethod {
    S256("S256"),
    PLAIN("plain");

    // The value argument is not stored.
    private CodeChallengeMethod(String value) {
    }
}
