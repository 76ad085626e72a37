/*
 * Computes a high-pass image in a fragment shader from two textures. The main texture arrives as
 * the drawFrameBuffer argument, and a second, blurred texture comes from the inputTexture field,
 * which the caller must set before each draw. onDrawArraysPre binds that second texture to the
 * uniform location found when the program is initialised.
 */
package beauty.filter;

import android.content.Context;
import android.opengl.GLES20;

import filter.ImageFilter;
import app.selfie.GlUtils;

public class HighPassFilter extends ImageFilter {

    /**
     * Passes the vertex position through unchanged and forwards only the xy of the texture
     * coordinate.
     */
    private static final String DEFAULT_VERTEX_SHADER = "" +
            "attribute vec4 aPosition;                                  \n" +
            "attribute vec4 aTextureCoord;                              \n" +
            "varying vec2 textureCoordinate;                            \n" +
            "void main() {                                              \n" +
            "    gl_Position = aPosition;                               \n" +
            "    textureCoordinate = aTextureCoord.xy;                  \n" +
            "}                                                          \n";

    public int blurTextureLocation;
    public int inputTexture;
    public HighPassFilter(Context ctx) {
        this(ctx, DEFAULT_VERTEX_SHADER, GlUtils.readAsset(ctx,"shader/beauty/fragment_beauty_highpass.glsl"));
    }

    public HighPassFilter(Context context, String vertexShader, String fragmentShader) {
        super(context, vertexShader, fragmentShader);
    }

    @Override
    public final void initProgramHandle() {
        super.initProgramHandle();

        // The lookup needs programHandle, so it runs only after the base class has built the
        // program.
        blurTextureLocation = GLES20.glGetUniformLocation(programHandle, "blurTexture");
    }

    @Override
    public final void onDrawArraysPre() {
        // bind the blurred input to texture unit 1
        GlUtils.bindTexture(blurTextureLocation, inputTexture, 1);
    }
}
