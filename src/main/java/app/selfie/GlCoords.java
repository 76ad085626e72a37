package app.selfie;

/**
 * The full-screen quad drawn as a triangle strip: bottom-left, bottom-right, top-left, top-right,
 * with the texture coordinates of the same corners.
 */
public final class GlCoords {

    public static final float[] vertexCoords = {
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f,
    };

    public static final float[] textureCoords = {
            0f, 0f,
            1f, 0f,
            0f, 1f,
            1f, 1f,
    };

    private GlCoords() {
    }
}
