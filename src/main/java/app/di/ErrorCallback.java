package app.di;

/** Receives a failure; a null error means the cause is unknown. */
public interface ErrorCallback {
    void onError(Throwable error);
}
