package beauty.filter;

import android.content.Context;
import android.opengl.GLES20;

import beautyparam.BeautyParam;
import beautyparam.FilterParamReceiver;
import filter.ImageFilter;

/**
 * Last beauty pass: brightens the skin by mixing each colour towards its screen blend with itself,
 * by the complexion strength of the BeautyParam it was given (0 leaves the image as it is).
 */
public class OutputFilter extends ImageFilter implements FilterParamReceiver {
    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputTexture;\n"
            + "uniform float complexionIntensity;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(inputTexture, textureCoordinate);\n"
            + "    vec3 screen = vec3(1.0) - (vec3(1.0) - color.rgb) * (vec3(1.0) - color.rgb);\n"
            + "    gl_FragColor = vec4(mix(color.rgb, screen, complexionIntensity), color.a);\n"
            + "}\n";

    public float complexionIntensity;
    // Set by initProgramHandle, which runs in the super constructor: no initializer, or it would
    // overwrite the looked-up location afterwards.
    public int complexionIntensityHandle;

    public OutputFilter(Context context) {
        super(context, VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void setFilterParam(BeautyParam param) {
        complexionIntensity = param != null ? param.complexionIntensity : 0f;
    }

    @Override
    public void initProgramHandle() {
        super.initProgramHandle();
        if (initialized) {
            complexionIntensityHandle = GLES20.glGetUniformLocation(programHandle, "complexionIntensity");
        }
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        GLES20.glUniform1f(complexionIntensityHandle, complexionIntensity);
    }
}
