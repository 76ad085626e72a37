/*
 * Runs a multi-pass skin-smoothing pipeline as one filter. The input is smoothed, blurred at
 * reduced size, and turned into a high-pass image against that blur. The high-pass image is
 * blurred again and blended back over the smoothed frame before a final output pass. Each stage's
 * framebuffer texture feeds the next, while the high-pass and blend stages get their side inputs
 * through public texture fields that must be assigned just before those stages draw. The three
 * middle stages are sized by scaleFactor in both initFrameBuffer and onInputSizeChanged, so sizes
 * and framebuffers must be set up before any drawing.
 */
package beauty.filter;

import android.content.Context;

import java.nio.FloatBuffer;

import beautyparam.BeautyParam;
import beautyparam.FilterParamReceiver;
import filter.BlurFilter;
import filter.ImageFilter;

public class BeautyFilterGroup extends ImageFilter implements FilterParamReceiver {

    public SmoothingFilter smoothingFilter; // 磨皮
    public BeautyBlurFilter blurFilter; // 模糊

    public HighPassFilter highPassFilter; // 高反差保留
    public BlurFilter secondBlurFilter; // 二次模糊
    public BlendFilter blendFilter; // 混合后的图片

    public OutputFilter outputFilter;

    public final float scaleFactor = 0.5f; // 中间模糊缩小因子

    public BeautyFilterGroup(Context ctx) {
        this(ctx, null, null);
    }

    /**
     * Passes the given shaders to the base filter, then builds all six child stages with the
     * inherited context field; the one-argument constructor passes null shaders.
     */
    public BeautyFilterGroup(Context ctx, String vs, String fs) {
        super(ctx, vs, fs);

        smoothingFilter = new SmoothingFilter(context);
        blurFilter = new BeautyBlurFilter(context);
        highPassFilter = new HighPassFilter(context);
        secondBlurFilter = new BlurFilter(context);
        blendFilter = new BlendFilter(context);
        outputFilter = new OutputFilter(context);
    }

    @Override
    public final void setFilterParam(BeautyParam param) {
        if (null != smoothingFilter) {
            smoothingFilter.beautyLevel = 0.4f;
        }

        if (null != blendFilter) {
            blendFilter.opacity = 0.4f;
        }

        if (null != outputFilter) {
            outputFilter.setFilterParam(param);
        }
    }

    @Override
    public final boolean drawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        // -1 marks a missing texture
        if (textureId == -1) {
            // Nothing is drawn, and false tells the caller no frame was output.
            return false;
        }

        // smoothTexture is kept because it is also the main input of the high-pass and blend
        // stages below, not only of the next blur.
        int smoothTexture = smoothingFilter.drawFrameBuffer(textureId, vertexBuffer, textureBuffer);

        int blurTexture = smoothTexture;
        if (null != blurFilter) {
            blurTexture = blurFilter.drawFrameBuffer(smoothTexture, vertexBuffer, textureBuffer);
        }

        int traceTexture = blurTexture;
        if (null != highPassFilter) {
            // The high-pass stage reads two textures: the blurred one through this field and the
            // smoothed one as its draw argument, so the field must be set before the draw call.
            highPassFilter.inputTexture = blurTexture;
            traceTexture = highPassFilter.drawFrameBuffer(smoothTexture, vertexBuffer, textureBuffer);
        }

        // Without a second blur stage, the blend falls back to the smoothed texture as its
        // high-pass input.
        int highPassBlurTexture = null != secondBlurFilter
                ? secondBlurFilter.drawFrameBuffer(traceTexture, vertexBuffer, textureBuffer)
                : smoothTexture;

        if (null != blendFilter) {
            // Both side inputs must be assigned before the blend draws over smoothTexture, since
            // it samples them during that draw.
            blendFilter.blurTexture = blurTexture;
            blendFilter.highPassBlurTexture = highPassBlurTexture;

            traceTexture = blendFilter.drawFrameBuffer(smoothTexture, vertexBuffer, textureBuffer);
        }

        if (null != outputFilter) {
            // The last stage draws a frame rather than rendering into a framebuffer, and its
            // boolean result is returned to the caller.
            return outputFilter.drawFrame(traceTexture, vertexBuffer, textureBuffer);
        }

        return false;
    }

    @Override
    public final int drawFrameBuffer(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        // -1 marks a missing texture
        if (textureId == -1) {
            // The marker is returned unchanged, so a caller chaining texture ids sees the same
            // missing value.
            return textureId;
        }

        int smoothTexture = smoothingFilter.drawFrameBuffer(textureId, vertexBuffer, textureBuffer);
        int traceTexture = smoothTexture;

        if (null != blurFilter) {
            traceTexture = blurFilter.drawFrameBuffer(traceTexture, vertexBuffer, textureBuffer);
        }
        // blurTexture keeps the first blur result because traceTexture is overwritten by each
        // later stage.
        int blurTexture = traceTexture;

        if (null != highPassFilter) {
            highPassFilter.inputTexture = traceTexture;
            traceTexture = highPassFilter.drawFrameBuffer(smoothTexture, vertexBuffer, textureBuffer);
        }

        int highPassBlurTexture = smoothTexture;
        if (null != secondBlurFilter) {
            highPassBlurTexture = secondBlurFilter.drawFrameBuffer(traceTexture, vertexBuffer, textureBuffer);
            // Here the running texture also advances to the second blur, so without a blend stage
            // that texture is what reaches the output stage.
            traceTexture = highPassBlurTexture;
        }

        if (null != blendFilter) {
            blendFilter.blurTexture = blurTexture;
            blendFilter.highPassBlurTexture = highPassBlurTexture;

            traceTexture = blendFilter.drawFrameBuffer(smoothTexture, vertexBuffer, textureBuffer);
        }

        if (null != outputFilter) {
            return outputFilter.drawFrameBuffer(traceTexture, vertexBuffer, textureBuffer);
        }

        // Without an output stage, the last intermediate texture id is returned instead.
        return traceTexture;
    }

    @Override
    public final void destroyFrameBuffer() {
        // Frees the group's own framebuffer first, then each child's framebuffer in pipeline
        // order.
        super.destroyFrameBuffer();

        if (smoothingFilter != null) {
            smoothingFilter.destroyFrameBuffer();
        }

        if (blurFilter != null) {
            blurFilter.destroyFrameBuffer();
        }

        if (highPassFilter != null) {
            highPassFilter.destroyFrameBuffer();
        }

        if (secondBlurFilter != null) {
            secondBlurFilter.destroyFrameBuffer();
        }

        if (blendFilter != null) {
            blendFilter.destroyFrameBuffer();
        }

        if (outputFilter != null) {
            outputFilter.destroyFrameBuffer();
        }
    }

    @Override
    public final void initFrameBuffer(int width, int height) {
        // Smoothing, blend and output use the full size, while the three middle stages use
        // scaleFactor. For example, 720x1280 gives 360x640, and a width of 721 truncates from
        // 360.5 to 360.
        super.initFrameBuffer(width, height);

        if (null != smoothingFilter) {
            smoothingFilter.initFrameBuffer(width, height);
        }

        if (null != blurFilter) {
            blurFilter.initFrameBuffer((int)(width * scaleFactor), (int)(height * scaleFactor));
        }

        if (null != highPassFilter) {
            highPassFilter.initFrameBuffer((int)(width * scaleFactor), (int)(height * scaleFactor));
        }

        if (null != secondBlurFilter) {
            secondBlurFilter.initFrameBuffer((int)(width * scaleFactor), (int)(height * scaleFactor));
        }

        if (null != blendFilter) {
            blendFilter.initFrameBuffer(width, height);
        }

        if (null != outputFilter) {
            outputFilter.initFrameBuffer(width, height);
        }
    }

    @Override
    public final void onDisplaySizeChanged(int width, int height) {
        // Some children only have their display fields written directly, while the others receive
        // the full onDisplaySizeChanged call.
        this.displayWidth = width;
        this.displayHeight = height;

        if (null != smoothingFilter) {
            smoothingFilter.displayWidth = width;
            smoothingFilter.displayHeight = height;
        }

        if (null != blurFilter) {
            blurFilter.onDisplaySizeChanged(width, height);
        }

        if (null != highPassFilter) {
            highPassFilter.displayWidth = width;
            highPassFilter.displayHeight = height;
        }

        if (null != secondBlurFilter) {
            secondBlurFilter.onDisplaySizeChanged(width, height);
        }

        if (null != blendFilter) {
            blendFilter.displayWidth = width;
            blendFilter.displayHeight = height;
        }

        if (null != outputFilter) {
            outputFilter.onDisplaySizeChanged(width, height);
        }
    }

    @Override
    public final void onInputSizeChanged(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;

        if (null != smoothingFilter) {
            smoothingFilter.imageWidth = width;
            smoothingFilter.imageHeight = height;
        }

        if (null != blurFilter) {
            // The middle stages get the same scaled and truncated sizes as their framebuffers in
            // initFrameBuffer.
            blurFilter.onInputSizeChanged((int)(width * scaleFactor), (int)(height * scaleFactor));
        }

        if (null != highPassFilter) {
            highPassFilter.imageWidth = (int)(width * scaleFactor);
            highPassFilter.imageHeight = (int)(height * scaleFactor);
        }

        if (null != secondBlurFilter) {
            secondBlurFilter.onInputSizeChanged((int)(width * scaleFactor), (int)(height * scaleFactor));
        }

        if (null != blendFilter) {
            blendFilter.imageWidth = width;
            blendFilter.imageHeight = height;
        }

        if (null != outputFilter) {
            outputFilter.onInputSizeChanged(width, height);
        }
    }

    @Override
    public final void release() {
        // Each child is set to null after its release, so a repeated call does not release it
        // twice and the null checks elsewhere skip it.
        super.release();
        if (null != smoothingFilter) {
            smoothingFilter.release();
            smoothingFilter = null;
        }
        if (null != blurFilter) {
            blurFilter.release();
            blurFilter = null;
        }
        if (null != highPassFilter) {
            highPassFilter.release();
            highPassFilter = null;
        }
        if (null != secondBlurFilter) {
            secondBlurFilter.release();
            secondBlurFilter = null;
        }
        if (null != blendFilter) {
            blendFilter.release();
            blendFilter = null;
        }
        if (null != outputFilter) {
            outputFilter.release();
            outputFilter = null;
        }
    }
}
