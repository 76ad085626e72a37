package app.sing;

public enum OperationResult {
    SUCCESS,
    FAILED,
    CANCELED;

    /**
     * Built once from values() and returned as is by getEntries().
     */
    private static final yu.a_2 $ENTRIES = ea.n_2.k(values());

    public static yu.a_2 getEntries() {
        return $ENTRIES;
    }
}
