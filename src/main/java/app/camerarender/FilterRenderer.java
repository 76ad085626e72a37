/*
 * Keeps ten filter slots in a SparseArray keyed by fixed indices, plus four float buffers of
 * vertex and texture coordinates. init must run first: it allocates the buffers, fills the slots
 * with default filters (leaving the lookup and bloom slots empty) and stores the context that
 * later filters are built with. The synchronized setters swap a single slot, destroying the old
 * filter and sizing the new one from the current image and surface fields, so those sizes should
 * be set beforehand. updateBuffers rewrites the coordinates for the scale type, and updateSizes
 * pushes the current sizes into every non-null slot.
 */
package app.camerarender;

import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.x_2;

import java.nio.FloatBuffer;

import app.camera.CameraDefaults;
import beauty.filter.BeautyFilterGroup;
import color.GreenScreenFilter;
import color.SrgbToLinearFilter;
import effect.AdvancedEffect;
import effectfilter.AdvancedEffectFilter;
import external.ExternalTextureFilter;
import filter.CameraInputFilter;
import filter.DiscardFilter;
import filter.GlFilter;
import filter.RotateFilter;
import app.selfie.GlBuffers;
import app.selfie.GlCoords;
import lut.LookupTable;
import lutfilter.LookupFilter;
import reverse.ReverseColorFilter;
import texture.ExternalTexture;

/** Holds the filter slots and the vertex/texture buffers used to draw them. */
public final class FilterRenderer {

  /**
   * Bounds the loops in updateSizes and releaseFilters, so only keys 0 to 9 are visited; a filter
   * stored under a higher key would never be resized or destroyed.
   */
  private static final int NUM_FILTERS          = 10;
  private static final int CAMERA_INPUT         = 0;
  private static final int BEAUTY_FILTER        = 1;
  private static final int EXTERNAL_TEXTURE     = 2;
  private static final int GREEN_SCREEN_FILTER  = 3;
  private static final int LUT_FILTER           = 4;
  /**
   * Shared by setOverlayFilter and setAdvancedFilter, so installing either one destroys whatever
   * the other placed here.
   */
  private static final int BLOOM_FILTER         = 5;
  private static final int DISCARD_FILTER       = 6;
  private static final int ROTATE_FILTER        = 7;
  /**
   * Also acts as the cutoff in updateSizes: slots below 8 get a framebuffer, slots 8 and 9 do not.
   */
  private static final int REVERSE_COLOR_FILTER = 8;
  private static final int SRGB_TO_LINEAR       = 9;

  /**
   * A null value marks an empty slot; get returns null both for such slots and for keys that were
   * never put.
   */
  public final SparseArray<GlFilter> filters = new SparseArray<>();
  public Context context;

  public FloatBuffer vertexBuffer;
  public FloatBuffer outVertexBuffer;
  public FloatBuffer textureBuffer;
  public FloatBuffer outTextureBuffer;

  public int surfaceWidth;
  public int surfaceHeight;
  public int imageWidth;
  public int imageHeight;

  /**
   * Final and set to CENTER_CROP, so updateBuffers always takes the crop branch.
   */
  public final ScaleType scaleType = ScaleType.CENTER_CROP;
  public final CameraDefaults rotation = CameraDefaults.DEFAULTS;

  /**
   * Releases the old buffers and filters first, so calling init again destroys the previous
   * filters instead of just dropping them.
   */
  public final void init(final x_2 fragment) {
    releaseBuffers();

    final float[] vertices = GlCoords.vertexCoords;
    vertexBuffer    = GlBuffers.createFloatBuffer(vertices);
    textureBuffer   = GlBuffers.createFloatBuffer(GlCoords.textureCoords);
    outVertexBuffer = GlBuffers.createFloatBuffer(vertices);
    outTextureBuffer= GlBuffers.createFloatBuffer(GlCoords.textureCoords);

    releaseFilters();
    filters.put(CAMERA_INPUT,  new CameraInputFilter(fragment));
    filters.put(BEAUTY_FILTER, new BeautyFilterGroup(fragment));
    filters.put(EXTERNAL_TEXTURE, new ExternalTextureFilter(fragment, null));
    filters.put(GREEN_SCREEN_FILTER, new GreenScreenFilter(fragment));
    // Left empty until setLookupFilter, setOverlayFilter or setAdvancedFilter supplies a filter.
    filters.put(LUT_FILTER,  null);
    filters.put(BLOOM_FILTER,  null);
    filters.put(DISCARD_FILTER, new DiscardFilter(fragment));
    filters.put(ROTATE_FILTER, new RotateFilter(fragment));
    filters.put(REVERSE_COLOR_FILTER, new GlFilter(fragment));
    filters.put(SRGB_TO_LINEAR, new SrgbToLinearFilter(fragment));

    this.context = fragment;
  }

  /**
   * After init the slot is non-null, so only the texture is swapped; the creation path runs only
   * after releaseFilters has emptied the map.
   */
  public final synchronized void setExternalTexture(ExternalTexture texture) {
    final ExternalTextureFilter ef =
            (ExternalTextureFilter) filters.get(EXTERNAL_TEXTURE);
    if (ef != null) {
      ef.setTexture(texture);
      return;
    }
    final ExternalTextureFilter created =
            new ExternalTextureFilter(context, texture);
    // Sized from the current fields, with the output size written straight into the fields rather
    // than through setOutputSize.
    created.setInputSize(imageWidth, imageHeight);
    created.initFrameBuffer(imageWidth, imageHeight);
    created.outputWidth = surfaceWidth;
    created.outputHeight = surfaceHeight;
    filters.put(EXTERNAL_TEXTURE, created);
  }

  /**
   * A null table only destroys and empties the slot, leaving the lookup stage off.
   */
  public final synchronized void setLookupFilter(LookupTable lookupFilter) {
    final GlFilter existing = filters.get(LUT_FILTER);
    if (existing != null) { existing.destroy(); filters.put(LUT_FILTER, null); }

    if (lookupFilter == null) return;

    final LookupFilter created =
            new LookupFilter(context, lookupFilter);
    created.setInputSize(imageWidth, imageHeight);
    created.initFrameBuffer(imageWidth, imageHeight);
    created.setOutputSize(surfaceWidth, surfaceHeight);
    filters.put(LUT_FILTER, created);
  }

  /**
   * Wraps the table in a LookupFilter but stores it in the bloom slot rather than the lookup slot.
   */
  public final synchronized void setOverlayFilter(LookupTable overlayFilter) {
    final GlFilter existing = filters.get(BLOOM_FILTER);
    if (existing != null) { existing.destroy(); filters.put(BLOOM_FILTER, null); }

    if (overlayFilter == null) return;

    final LookupFilter created =
            new LookupFilter(context, overlayFilter);
    created.setInputSize(imageWidth, imageHeight);
    created.initFrameBuffer(imageWidth, imageHeight);
    created.setOutputSize(surfaceWidth, surfaceHeight);
    filters.put(BLOOM_FILTER, created);
  }

  public final synchronized void setAdvancedFilter(AdvancedEffect advancedFilter) {
    final GlFilter existing = filters.get(BLOOM_FILTER);
    if (existing != null) { existing.destroy(); filters.put(BLOOM_FILTER, null); }

    if (advancedFilter == null) return;

    final AdvancedEffectFilter created =
            new AdvancedEffectFilter(context, advancedFilter);
    created.setInputSize(imageWidth, imageHeight);
    created.initFrameBuffer(imageWidth, imageHeight);
    created.setOutputSize(surfaceWidth, surfaceHeight);
    filters.put(BLOOM_FILTER, created);
  }

  /**
   * Replaces slot 8 with a ReverseColorFilter when the flag is true and with a plain GlFilter
   * otherwise. The slot must be non-null, as init leaves it, because destroy is called on it
   * directly. No framebuffer is created, which matches updateSizes skipping slot 8.
   */
  public final synchronized void switchFilterMode(boolean flag) {
    if (flag) {
      filters.get(REVERSE_COLOR_FILTER).destroy();
      final ReverseColorFilter f =
              new ReverseColorFilter(context);
      f.setInputSize(imageWidth, imageHeight);
      f.setOutputSize(surfaceWidth, surfaceHeight);
      filters.put(REVERSE_COLOR_FILTER, f);
    } else {
      filters.get(REVERSE_COLOR_FILTER).destroy();
      final GlFilter f =
              new GlFilter(context);
      f.inputWidth = imageWidth;
      f.inputHeight = imageHeight;
      f.outputWidth = surfaceWidth;
      f.outputHeight = surfaceHeight;
      filters.put(REVERSE_COLOR_FILTER, f);
    }
  }

  /**
   * Recomputes vertex/texture buffers from the current {@link #imageWidth}/{@link #imageHeight},
   * {@link #surfaceWidth}/{@link #surfaceHeight}, and {@link #scaleType}.
   */
  public final void updateBuffers() {
    // Taking the larger ratio makes the scaled image cover the surface on both axes. Example: a
    // 640x480 image on a 1080x1920 surface gives ratios 1.6875 and 4.0, so scale is 4.0 and the
    // scaled size is 2560x1920. A zero image dimension makes the division infinite or NaN.
    final float scale = Math.max(
            (float) surfaceWidth / (float) imageWidth,
            (float) surfaceHeight / (float) imageHeight);
    final int scaledWidth  = Math.round(imageWidth  * scale);
    final int scaledHeight = Math.round(imageHeight * scale);
    // Each ratio is at least about 1, and exactly 1 on the tight axis. In the example, widthRatio
    // = 2560/1080 ≈ 2.370 and heightRatio = 1920/1920 = 1.0.
    final float widthRatio  = (float) scaledWidth  / (float) surfaceWidth;
    final float heightRatio = (float) scaledHeight / (float) surfaceHeight;

    float[] vertexCoords  = null;
    float[] textureCoords = null;
    final float[] defaultTextureCoords = GlCoords.textureCoords;
    final float[] defaultVertexCoords  = GlCoords.vertexCoords;

    // Divides the even (x) entries by heightRatio and the odd (y) entries by widthRatio; with the
    // final CENTER_CROP field this branch is not reached.
    if (scaleType == ScaleType.CENTER_INSIDE) {
      vertexCoords = new float[] {
              defaultVertexCoords[0] / heightRatio, defaultVertexCoords[1] / widthRatio,
              defaultVertexCoords[2] / heightRatio, defaultVertexCoords[3] / widthRatio,
              defaultVertexCoords[4] / heightRatio, defaultVertexCoords[5] / widthRatio,
              defaultVertexCoords[6] / heightRatio, defaultVertexCoords[7] / widthRatio,
      };
    } else if (scaleType == ScaleType.CENTER_CROP) {
      // Gives the fraction of texture to trim from each side. In the example, 1/2.370 ≈ 0.422, so
      // distHorizontal = (1 - 0.422)/2 ≈ 0.289 and distVertical = 0, which keeps x from about
      // 0.289 to 0.711 and the full height.
      final float distHorizontal = (1 - 1f / widthRatio)  / 2;
      final float distVertical   = (1 - 1f / heightRatio) / 2;
      textureCoords = new float[] {
              flipCoord(defaultTextureCoords[0], distHorizontal),
              flipCoord(defaultTextureCoords[1], distVertical),
              flipCoord(defaultTextureCoords[2], distHorizontal),
              flipCoord(defaultTextureCoords[3], distVertical),
              flipCoord(defaultTextureCoords[4], distHorizontal),
              flipCoord(defaultTextureCoords[5], distVertical),
              flipCoord(defaultTextureCoords[6], distHorizontal),
              flipCoord(defaultTextureCoords[7], distVertical),
      };
    }

    // FIT_XY, and any array the chosen branch did not compute, fall back to the default
    // coordinates.
    if (vertexCoords  == null) vertexCoords  = defaultVertexCoords;
    if (textureCoords == null) textureCoords = defaultTextureCoords;

    // Rebuilds all four buffers from the defaults if init has not run or releaseBuffers has nulled
    // them; the new arrays have the same length as the defaults, so they fit.
    if (vertexBuffer == null || textureBuffer == null) {
      releaseBuffers();
      vertexBuffer    = GlBuffers.createFloatBuffer(defaultVertexCoords);
      textureBuffer   = GlBuffers.createFloatBuffer(defaultTextureCoords);
      outVertexBuffer = GlBuffers.createFloatBuffer(defaultVertexCoords);
      outTextureBuffer= GlBuffers.createFloatBuffer(defaultTextureCoords);
    }
    // clear resets position and limit so put writes from index 0; position(0) afterwards lets
    // readers start at the first float.
    vertexBuffer.clear();
    vertexBuffer.put(vertexCoords).position(0);
    textureBuffer.clear();
    textureBuffer.put(textureCoords).position(0);
  }

  /**
   * Call this after changing the image or surface sizes, so each filter's input, framebuffer and
   * output sizes match the fields.
   */
  public final void updateSizes() {
    for (int i = 0; i < NUM_FILTERS; i++) {
      if (filters.get(i) == null) continue;
      filters.get(i).setInputSize(imageWidth, imageHeight);
      if (i < REVERSE_COLOR_FILTER) {
        filters.get(i).initFrameBuffer(imageWidth, imageHeight);
      }
      filters.get(i).setOutputSize(surfaceWidth, surfaceHeight);
    }
  }

  /**
   * clear only resets each buffer's position and limit; nulling the fields is what lets
   * updateBuffers detect the need to rebuild them.
   */
  public final void releaseBuffers() {
    if (outVertexBuffer  != null) { outVertexBuffer.clear();  outVertexBuffer  = null; }
    if (outTextureBuffer != null) { outTextureBuffer.clear(); outTextureBuffer = null; }
    if (vertexBuffer     != null) { vertexBuffer.clear();     vertexBuffer     = null; }
    if (textureBuffer    != null) { textureBuffer.clear();    textureBuffer    = null; }
  }

  /**
   * Destroys each non-null filter, then empties the map so every later get returns null until init
   * runs again.
   */
  public final void releaseFilters() {
    for (int i = 0; i < NUM_FILTERS; i++) {
      if (filters.get(i) != null) filters.get(i).destroy();
    }
    filters.clear();
  }

  /**
   * Returns {@code flipVal} for a zero coordinate and {@code 1 - flipVal} otherwise, so that
   * both edges of the crop map inside the texture.
   */
  public static float flipCoord(final float input, final float flipVal) {
    return input == 0 ? flipVal : 1 - flipVal;
  }
}
