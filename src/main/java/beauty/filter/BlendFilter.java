package beauty.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.selfie.GlUtils;
import filter.ImageFilter;

/**
 * Blends the smoothed image (the input) towards its blur where the blurred high-pass is weak, that
 * is on flat skin, and keeps it where the high-pass is strong (edges, eyes, hair). opacity scales
 * the effect; blurTexture and highPassBlurTexture must be set before each draw.
 */
public class BlendFilter extends ImageFilter {
    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputTexture;\n"
            + "uniform sampler2D blurTexture;\n"
            + "uniform sampler2D highPassBlurTexture;\n"
            + "uniform float opacity;\n"
            + "void main() {\n"
            + "    vec4 sharp = texture2D(inputTexture, textureCoordinate);\n"
            + "    vec4 blur = texture2D(blurTexture, textureCoordinate);\n"
            + "    vec4 detail = texture2D(highPassBlurTexture, textureCoordinate);\n"
            + "    float edge = max(max(detail.r, detail.g), detail.b);\n"
            + "    float weight = (1.0 - edge / (edge + 0.2)) * opacity;\n"
            + "    gl_FragColor = vec4(mix(sharp.rgb, blur.rgb, weight), sharp.a);\n"
            + "}\n";

    public float opacity = 0.5f;
    public int blurTexture = -1;
    public int highPassBlurTexture = -1;
    // Set by initProgramHandle, which runs in the super constructor: no initializer, or it would
    // overwrite the looked-up location afterwards.
    public int blurTextureHandle;
    public int highPassBlurTextureHandle;
    public int opacityHandle;

    public BlendFilter(Context context) {
        super(context, VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void initProgramHandle() {
        super.initProgramHandle();
        if (initialized) {
            blurTextureHandle = GLES20.glGetUniformLocation(programHandle, "blurTexture");
            highPassBlurTextureHandle = GLES20.glGetUniformLocation(programHandle, "highPassBlurTexture");
            opacityHandle = GLES20.glGetUniformLocation(programHandle, "opacity");
        }
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        GlUtils.bindTexture(blurTextureHandle, blurTexture, 1);
        GlUtils.bindTexture(highPassBlurTextureHandle, highPassBlurTexture, 2);
        GLES20.glUniform1f(opacityHandle, opacity);
    }
}
