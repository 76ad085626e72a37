/*
 * Blurs a downsampled copy rather than the full image, so the work shrinks by the square of
 * sampling. The result stays at the sampled size, not outWidth by outHeight. The two passes share
 * the one pixel array, the second reading what the first wrote.
 */
package app.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Glide transformation that blurs the image with a box blur of the given radius, after scaling it down by sampling. */
public final class BlurTransform extends BitmapTransformation {

    private final int radius;
    private final int sampling;

    public BlurTransform(int radius, int sampling) {
        this.radius = radius;
        // Values below 1 become 1, so the divisions in transform never divide by zero.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: 800x600 with sampling 4 gives 200x150. The floor of 1 keeps a very small image
        // at one pixel instead of zero.
        int w = Math.max(1, toTransform.getWidth() / sampling), h = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        // The radius is capped at a quarter of the longer side and raised to at least 1. Example:
        // 200x150 with radius 25 keeps 25, and radius 0 becomes 1.
        int r = Math.max(1, Math.min(radius, Math.max(w, h) / 4));
        blurPass(px, w, h, r, true);
        blurPass(px, w, h, r, false);
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        // With sampling 1 the scaled bitmap can be the input itself, and the input must not be
        // recycled.
        if (small != toTransform) {
            small.recycle();
        }
        return out;
    }

    /** One running-sum pass of a box blur along rows (horizontal) or columns. */
    private static void blurPass(int[] px, int w, int h, int r, boolean horizontal) {
        // A horizontal pass walks h rows of w pixels, and a vertical pass walks w columns of h
        // pixels.
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            // The line is copied first so that every average reads this pass's input, not pixels
            // already overwritten in place.
            for (int i = 0; i < len; i++) {
                line[i] = px[horizontal ? l * w + i : i * w + l];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, and n counts what was summed. Example: i = 0
                // with r = 2 averages 3 pixels, not 5.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
                    int c = line[k];
                    a += c >>> 24; red += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF;
                }
                px[horizontal ? l * w + i : i * w + l] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // Equality, the hash and the cache key all rest on the same two fields, so a cached result
        // is reused only for a matching radius and sampling.
        return o instanceof BlurTransform && ((BlurTransform) o).radius == radius && ((BlurTransform) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return 31 * radius + sampling;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("app.transform.BlurTransform" + radius + "," + sampling).getBytes(Charset.forName("UTF-8")));
    }
}
