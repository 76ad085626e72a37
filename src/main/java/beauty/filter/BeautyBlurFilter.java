/*
 * Builds a blur filter that loads its vertex and fragment shaders from the beauty shader assets,
 * or uses shader sources passed in.
 */
package beauty.filter;

import android.content.Context;

import filter.BlurFilter;
import app.selfie.GlUtils;

public class BeautyBlurFilter extends BlurFilter {
    public BeautyBlurFilter(Context ctx) {
        this(ctx, GlUtils.readAsset(ctx,"shader/beauty/vertex_beauty_blur.glsl"),
                GlUtils.readAsset(ctx,"shader/beauty/fragment_beauty_blur.glsl"));
    }

    /**
     * Hands the shader sources straight to the base BlurFilter.
     */
    public BeautyBlurFilter(Context ctx, String vs, String fs) {
        super(ctx, vs, fs);
    }
}
