package beauty.filter;

import android.content.Context;
import android.opengl.GLES20;

import filter.ImageFilter;

/**
 * First beauty pass: averages each pixel with its four neighbours two texels away and mixes the
 * average into the pixel by beautyLevel (0 keeps the image, 1 takes the average).
 */
public class SmoothingFilter extends ImageFilter {
    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputTexture;\n"
            + "uniform vec2 texelSize;\n"
            + "uniform float beautyLevel;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(inputTexture, textureCoordinate);\n"
            + "    vec2 step = texelSize * 2.0;\n"
            + "    vec4 sum = texture2D(inputTexture, textureCoordinate + vec2(step.x, 0.0));\n"
            + "    sum += texture2D(inputTexture, textureCoordinate - vec2(step.x, 0.0));\n"
            + "    sum += texture2D(inputTexture, textureCoordinate + vec2(0.0, step.y));\n"
            + "    sum += texture2D(inputTexture, textureCoordinate - vec2(0.0, step.y));\n"
            + "    gl_FragColor = vec4(mix(color.rgb, (sum.rgb + color.rgb) / 5.0, beautyLevel), color.a);\n"
            + "}\n";

    public float beautyLevel = 0.5f;
    // Set by initProgramHandle, which runs in the super constructor: no initializer, or it would
    // overwrite the looked-up location afterwards.
    public int texelSizeHandle;
    public int beautyLevelHandle;

    public SmoothingFilter(Context context) {
        super(context, VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void initProgramHandle() {
        super.initProgramHandle();
        if (initialized) {
            texelSizeHandle = GLES20.glGetUniformLocation(programHandle, "texelSize");
            beautyLevelHandle = GLES20.glGetUniformLocation(programHandle, "beautyLevel");
        }
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        GLES20.glUniform2f(texelSizeHandle, imageWidth > 0 ? 1f / imageWidth : 0f, imageHeight > 0 ? 1f / imageHeight : 0f);
        GLES20.glUniform1f(beautyLevelHandle, beautyLevel);
    }
}
