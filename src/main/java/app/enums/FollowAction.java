package app.enums;

/**
 * FOLLOWING is 1 and UNFOLLOW is 2; no constant has code 0.
 */
public enum FollowAction {
    FOLLOWING(1),
    UNFOLLOW(2);

    private static final yu.a_2 ENTRIES = ea.n_2.k(values());

    private final int status;
    FollowAction(int status) {
        this.status = status;
    }

    public static yu.a_2 getEntries() {
        return ENTRIES;
    }

    public final int getStatus() {
        return status;
    }
}
