package app.gartalin;

/**
 * One measured time-sync round trip: the server's clock in its answer and the local monotonic
 * times the ping left and the answer came back.
 */
public final class PingSample {
    public final long serverTimeMilliseconds;
    public final long sentAtMilliseconds;
    public final long receivedAtMilliseconds;

    public PingSample(long serverTimeMilliseconds, long sentAtMilliseconds, long receivedAtMilliseconds) {
        this.serverTimeMilliseconds = serverTimeMilliseconds;
        this.sentAtMilliseconds = sentAtMilliseconds;
        this.receivedAtMilliseconds = receivedAtMilliseconds;
    }
}
