package filter;

import android.content.Context;
import android.opengl.GLES20;

/**
 * A 9-tap Gaussian blur along one texel step in each direction (a separable kernel applied to the
 * diagonal neighbourhood in one pass). The step is one texel of the input size, set through the
 * texelWidthOffset and texelHeightOffset uniforms.
 */
public class BlurFilter extends ImageFilter {
    public static final String BLUR_VERTEX_SHADER = ""
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "uniform float texelWidthOffset;\n"
            + "uniform float texelHeightOffset;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 blurCoordinates[9];\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    textureCoordinate = aTextureCoord.xy;\n"
            + "    vec2 step = vec2(texelWidthOffset, texelHeightOffset);\n"
            + "    for (int i = 0; i < 9; i++) {\n"
            + "        blurCoordinates[i] = aTextureCoord.xy + step * float(i - 4);\n"
            + "    }\n"
            + "}\n";

    public static final String BLUR_FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "uniform sampler2D inputTexture;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 blurCoordinates[9];\n"
            + "void main() {\n"
            + "    vec4 sum = texture2D(inputTexture, blurCoordinates[4]) * 0.18;\n"
            + "    sum += texture2D(inputTexture, blurCoordinates[3]) * 0.15;\n"
            + "    sum += texture2D(inputTexture, blurCoordinates[5]) * 0.15;\n"
            + "    sum += texture2D(inputTexture, blurCoordinates[2]) * 0.12;\n"
            + "    sum += texture2D(inputTexture, blurCoordinates[6]) * 0.12;\n"
            + "    sum += texture2D(inputTexture, blurCoordinates[1]) * 0.09;\n"
            + "    sum += texture2D(inputTexture, blurCoordinates[7]) * 0.09;\n"
            + "    sum += texture2D(inputTexture, blurCoordinates[0]) * 0.05;\n"
            + "    sum += texture2D(inputTexture, blurCoordinates[8]) * 0.05;\n"
            + "    gl_FragColor = sum;\n"
            + "}\n";

    // Set by initProgramHandle, which runs in the super constructor: no initializer, or it would
    // overwrite the looked-up location afterwards.
    public int texelWidthOffsetHandle;
    public int texelHeightOffsetHandle;
    /** How many texels one blur step spans. */
    public float blurSize = 1.0f;

    public BlurFilter(Context context) {
        this(context, BLUR_VERTEX_SHADER, BLUR_FRAGMENT_SHADER);
    }

    public BlurFilter(Context context, String vertexShader, String fragmentShader) {
        super(context, vertexShader, fragmentShader);
    }

    @Override
    public void initProgramHandle() {
        super.initProgramHandle();
        if (initialized) {
            texelWidthOffsetHandle = GLES20.glGetUniformLocation(programHandle, "texelWidthOffset");
            texelHeightOffsetHandle = GLES20.glGetUniformLocation(programHandle, "texelHeightOffset");
        }
    }

    /** The step is blurSize texels of the input image; a zero size gives no offset. */
    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        GLES20.glUniform1f(texelWidthOffsetHandle, imageWidth > 0 ? blurSize / imageWidth : 0f);
        GLES20.glUniform1f(texelHeightOffsetHandle, imageHeight > 0 ? blurSize / imageHeight : 0f);
    }
}
