package app.firebase.ml;


/**
 * kotlinx-io's own static helpers (Sink.write of a byte range, transferFrom of a Source), merged by R8 into
 * SharedUtilsKt; no app file calls them.
 */
public final class KotlinxIoStatics {
    public static final void writeRange(qy.a_2 contentReceiver, byte[] buffer, int offset, int length) {
        // Passes offset + length as the third argument. Example: offset 4, length 10 passes 14.
        contentReceiver.write(buffer, offset, length + offset);
    }

    public static void writeAll(qy.a_2 contentReceiver, byte[] bytes) {
        writeRange(contentReceiver, bytes, 0, bytes.length);
    }

    /**
     * Pulls up to 8192 bytes per call until T returns -1.
     */
    public static final void transferTo(qy.a_2 contentReceiver, qy.i_2 packet) {
        while (packet.T(contentReceiver, 8192L) != -1L) ;
    }
}
