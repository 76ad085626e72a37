package app.selfie;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Direct buffers in native byte order, as OpenGL ES reads vertex and texture coordinates.
 */
public final class GlBuffers {

    private static final int BYTES_PER_FLOAT = 4;

    private GlBuffers() {
    }

    /**
     * Copies the coordinates into a new direct buffer, rewound to position 0 for reading.
     */
    public static FloatBuffer createFloatBuffer(float[] coords) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(coords.length * BYTES_PER_FLOAT)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(coords);
        buffer.position(0);
        return buffer;
    }
}
