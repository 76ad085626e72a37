// DownloadSongCallbackLibrary: the constructors of DownloadSongCallback that wrap LIBRARY internals (Play Billing,
// Play services measurement, Tink's shaded protobuf and protobuf objects as the target), which R8 had merged into
// DownloadSongCallback and that nothing in the app creates, moved out verbatim. They stand in a nested class of the
// original name so that they keep their text. The app's form is the four-argument constructor (SingActivity, File).
// Not built, see README.
package app.sing;

final class DownloadSongCallbackLibrary {
    static final class DownloadSongCallback {
    public final Object target;

    public DownloadSongCallback(com.google.android.gms.internal.play_billing.b0_2 target) {
        // getClass() throws NullPointerException on a null target.
        target.getClass();
        this.target = target;
    }

    public DownloadSongCallback(com.google.android.gms.internal.measurement.s6_2 target) {
        target.getClass();
        this.target = target;
    }

    public DownloadSongCallback(com.google.crypto.tink.shaded.protobuf.s_2 target) {
        target.getClass();
        this.target = target;
    }

    public DownloadSongCallback(com.google.protobuf.u0_2 target) {
        target.getClass();
        this.target = target;
    }
    }
}
